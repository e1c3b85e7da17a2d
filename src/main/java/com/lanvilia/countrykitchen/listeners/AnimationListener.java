package com.lanvilia.countrykitchen.listeners;

/**
 * Told when a view animation, such as the status bar sliding down, starts and ends.
 */
public interface AnimationListener {

    void onAnimationStart();

    void onAnimationEnd();
}
