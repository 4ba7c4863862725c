/*
 * Taps piano keys and checks which sound index SoundPlayer cached last and that its player is
 * running. It reaches by reflection into both the private player list and the host's player.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.sound.sampled.Clip;

import org.junit.Test;

public class PianoTest extends MidletTest {
    /** The sound most recently loaded or replayed. */
    private static SoundEntry lastPlayed() throws Exception {
        Field entries = SoundPlayer.class.getDeclaredField("playerEntries");
        entries.setAccessible(true);
        Vector<?> players = (Vector<?>) entries.get(null);
        // Null when nothing has played yet; otherwise the newest entry, which is the last element.
        return players.isEmpty() ? null : (SoundEntry) players.lastElement();
    }

    /** Whether the host's player is sounding: its getState() is always CLOSED, so ask its clip. */
    private static boolean sounding(SoundEntry entry) {
        try {
            Field clip = entry.player.getClass().getDeclaredField("clip");
            clip.setAccessible(true);
            return ((Clip) clip.get(entry.player)).isRunning();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void whiteAndBlackKeysPlayTheirNotes() throws Exception {
        // The same x on two rows: y 100 hits a white key with index 1, and y 37 hits a black key
        // with index 7.
        tap(120, 100);
        SoundEntry white = lastPlayed();
        assertEquals(1, white.index);
        await(() -> sounding(white));
        tap(120, 37);
        SoundEntry black = lastPlayed();
        assertEquals(7, black.index);
        await(() -> sounding(black));
    }

    @Test
    public void aRepeatedKeyPlaysAgain() throws Exception {
        tap(200, 220);
        SoundEntry first = lastPlayed();
        assertEquals(3, first.index);
        await(() -> sounding(first));
        // Waiting for the first note to end makes the second tap test a replay of a finished
        // sound.
        await(() -> !sounding(first));
        tap(200, 220);
        SoundEntry again = lastPlayed();
        assertEquals(3, again.index);
        await(() -> sounding(again));
    }

    @Test
    public void aCornerButtonPlaysNothing() throws Exception {
        SoundEntry before = lastPlayed();
        tap(30, 63);
        // The same entry object, or null both times, means the tap at the About position loaded
        // and replayed nothing.
        assertSame(before, lastPlayed());
    }
}
