/*
 * Inflates every generated view binding class found in the compiled output, one at a time, with
 * the app's theme. A layout that fails to inflate or to bind then names its binding class in the
 * failure.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Every layout inflates through its ViewBinding class with the app's theme. A view missing from a
 * layout makes the binding's bind() throw "Missing required view with ID: ...".
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // Only top-level binding classes count; names holding "$" are nested classes the compiler
        // writes beside them.
        String[] classFiles = new File("target/classes/com/lanvilia/countrykitchen/databinding")
                .list((dir, name) -> name.endsWith(".class") && !name.contains("$"));
        assertNotNull(classFiles);
        // Pins how many bindings exist, so a layout that stops producing a binding fails here
        // rather than being silently skipped.
        assertEquals(27, classFiles.length);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Arrays.sort(classFiles);
        for (String classFile : classFiles) {
            String name = "com.lanvilia.countrykitchen.databinding." + classFile.replace(".class", "");
            ViewBinding binding;
            try {
                binding = (ViewBinding) Class.forName(name)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever inflate threw; rethrowing its cause puts the binding's
                // own message in the failure.
                throw new AssertionError(name + ": " + e.getCause(), e.getCause());
            }
            assertNotNull(name, binding.getRoot());
        }
    }
}
