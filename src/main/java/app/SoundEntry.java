package app;

import javax.microedition.media.Player;

/**
 * One cached player and the sound index it was loaded for.
 */
final class SoundEntry {
    /**
     * The sound index; PianoTest reads it to tell which note played.
     */
    final int index;
    final Player player;

    SoundEntry(int index, Player player) {
        this.index = index;
        this.player = player;
    }
}
