/*
 * Plays short WAV clips chosen by index, keeping prefetched players for reuse. playerEntries is a
 * cache ordered from least to most recently used and capped at maxPlayers; activePlayers lists
 * started players and is capped at mixLimit, so starting one past that cap stops the oldest. play
 * restarts a cached player when there is one, otherwise loads a new one, and a failed load while
 * others are cached lowers the cap and retries.
 */
package app;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Start up and manage multiple sound sources.
 */
public class SoundPlayer {

    private static final Vector playerEntries;
    private static final Vector activePlayers;
    private static int maxPlayers = 8;
    private static int mixLimit;
    private static final String[] soundFiles;
    static {
        // Up to three clips may sound together only when supports.mixing is true and the platform
        // is not Symbian; otherwise each start stops the previous clip.
        String mixing = System.getProperty("supports.mixing");
        if (mixing != null && mixing.equalsIgnoreCase("true") && !MenuCanvas.isSymbianPlatform()) {
            mixLimit = 3;
        } else {
            mixLimit = 1;
        }
        playerEntries = new Vector();
        activePlayers = new Vector();
        // play's index selects an entry here, 0 to 11; indexes sharing a file still get separate
        // players.
        soundFiles = new String[] {
            "/piano-a.wav",
            "/piano-b.wav",
            "/piano-c.wav",
            "/piano-d.wav",
            "/piano-e.wav",
            "/piano-g.wav",
            "/piano-g.wav",
            "/piano-g#.wav",
            "/piano-g#.wav",
            "/piano-Bb.wav",
            "/piano-c#.wav",
            "/piano-f#.wav"
        };
    }

    /**
     * doLoadAndPlay returns true only after lowering maxPlayers, which never goes below 1, so from
     * the starting cap of 8 there can be at most seven retries over the program's life.
     */
    public static void play(int index) {
        do {
            if (playIfLoaded(index)) {
                return;
            }
        } while (doLoadAndPlay(index));
    }

    public static void stopAll() {
        synchronized (playerEntries) {
            while (!playerEntries.isEmpty()) {
                release((SoundEntry) playerEntries.firstElement());
            }
        }
    }

    /**
     * Removed from the cache first, then stopped, deallocated and closed, with errors ignored.
     */
    private static void release(SoundEntry entry) {
        synchronized (playerEntries) {
            playerEntries.removeElement(entry);
            stopPlayer(entry.player);
            try {
                entry.player.deallocate();
                entry.player.close();
            } catch (Exception e) {
            }
        }
    }

    private static boolean playIfLoaded(int index) {
        synchronized (playerEntries) {
            for (int i = 0; i < playerEntries.size(); i++) {
                SoundEntry entry = (SoundEntry) playerEntries.elementAt(i);
                if (entry.index == index) {
                    // The host closes a player when its clip ends. A closed one is not used
                    // again: it is released so that play loads the sound anew.
                    if (entry.player.getState() == Player.CLOSED) {
                        release(entry);
                        return false;
                    }
                    // move at the end of the vector to indicate recently used
                    playerEntries.removeElement(entry);
                    playerEntries.addElement(entry);
                    // Restarted from the beginning: stop, rewind to time 0, start.
                    stopPlayer(entry.player);
                    try {
                        entry.player.setMediaTime(0L);
                    } catch (Exception e) {
                    }
                    startPlayer(entry.player);
                    return true;
                }
            }
        }
        return false;
    }

    // Returns true when loading failed and another attempt should be made
    private static boolean doLoadAndPlay(int index) {
        InputStream in = SoundPlayer.class.getResourceAsStream(soundFiles[index]);
        Player p = null;
        try {
            // Evicts before creating so the new entry keeps the cache within maxPlayers.
            trimEntries();
            p = Manager.createPlayer(in, "audio/x-wav");
            p.realize();
            p.prefetch();
            SoundEntry entry = new SoundEntry(index, p);
            synchronized (playerEntries) {
                playerEntries.addElement(entry);
                startPlayer(entry.player);
            }
        } catch (Exception e) {
            // Frees what the failed load opened before any retry.
            try {
                if (p != null) {
                    p.close();
                }
                in.close();
            } catch (Exception e2) {
            }
            // Retries only when cached players remain to evict; the lower cap makes trimEntries
            // free one more on the next attempt.
            if (!playerEntries.isEmpty() && maxPlayers > 1) {
                maxPlayers--;
                return true;
            }
        }
        return false;
    }

    private static void trimEntries() {
        synchronized (playerEntries) {

            try {

                // Evicts from the front, the least recently used: with maxPlayers 8 and eight
                // entries one is released, leaving room for the new one.
                while (playerEntries.size() >= maxPlayers) {
                    release((SoundEntry) playerEntries.firstElement());

                }
            } catch (Exception e) {
            }
        }
    }

    private static void startPlayer(Player p) {

        synchronized (activePlayers) {
            try {
                // With mixLimit 1, the clip now sounding is stopped before the new one starts.
                while (activePlayers.size() >= mixLimit) {
                    Player oldest = (Player) activePlayers.firstElement();
                    activePlayers.removeElementAt(0);
                    stopPlayer(oldest);
                }
            } catch (Exception e) {
            }
            activePlayers.addElement(p);
            try {
                p.start();
            } catch (Exception e) {
            }
        }
    }

    private static void stopPlayer(Player p) {

        synchronized (activePlayers) {
            // Dropped from the active list in any state, but stop is called only on a started
            // player.
            activePlayers.removeElement(p);

            try {
                if (p.getState() == Player.STARTED) {
                    try {

                        p.stop();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
