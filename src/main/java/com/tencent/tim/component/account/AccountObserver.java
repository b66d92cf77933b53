/*
 * Login and logout callbacks; both defaults are empty, so an implementer overrides only what it
 * needs.
 */
package com.tencent.tim.component.account;

public interface AccountObserver {
    default void onLogin(boolean success) {
    }

    default void onLogout() {
    }
}
