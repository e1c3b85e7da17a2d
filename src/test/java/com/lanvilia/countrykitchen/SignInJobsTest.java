package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.lanvilia.countrykitchen.activities.CheckAll;
import com.lanvilia.countrykitchen.activities.LoginActivity;

import org.junit.Test;

/** J1 sign in online, J2 offline, J26 server-ordered reset, J27 log upload. */
public class SignInJobsTest extends JobTestBase {

    @Test
    public void signInOnlineSavesTheUserAndOpensTheVehicleCheck() {
        LoginActivity login = typeLogin("driver1", "pass1");
        login.findViewById(R.id.login).performClick();
        CheckAll checkAll = next(login, CheckAll.class);

        User user = FoodManDBFlow.getUserById(1);
        assertNotNull(user);
        assertEquals("AB", user.getOrderCode());
        assertEquals("pass1", user.getPassword());
        assertTrue(Globals.getSharedPreferences(app).isLoggedIn());
        assertFalse(Globals.getSharedPreferences(app).isLocalLogin());
        assertEquals(server.baseUrl(), Globals.ServerURL);
        assertNotNull(checkAll);
    }
}
