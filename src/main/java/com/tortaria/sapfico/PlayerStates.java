package com.tortaria.sapfico;

/**
 * Holds the player state values.
 */
public final class PlayerStates {

    // Enum representing the current state of the player
    enum PlayerState {
        /**
         * Reordering these changes each constant's ordinal, and renaming changes its name().
         */
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
