/*
 * Told whether the player confirmed or cancelled the exit dialog.
 */
package com.example.vivopay441;

public interface VivoExitGameListener {
    void onExitCancel();

    void onExitConfirm();
}
