/*
 * Checks the song list. Rows inserted into MediaStore's external audio table come back from
 * MyProvider.getData as ItemSong objects, and MyAdapter binds them into item_music rows built from
 * FontBig and FontThin views. ItemSong formats sizes as megabytes and durations as
 * minutes:seconds, and each font view loads its own asset font.
 */
package soldatec.volumebooster.play.superteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import soldatec.volumebooster.R;
import soldatec.volumebooster.play.superteam.adapter.MyAdapter;
import soldatec.volumebooster.play.superteam.font.FontBig;
import soldatec.volumebooster.play.superteam.font.FontThin;
import soldatec.volumebooster.play.superteam.item.ItemSong;
import soldatec.volumebooster.play.superteam.provider.MyProvider;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void insert(String title, String artist, int size, int duration) {
        // Only title, artist, size and duration are set, the columns the assertions read back.
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.TITLE, title);
        song.put(MediaStore.Audio.Media.ARTIST, artist);
        song.put(MediaStore.Audio.Media.SIZE, size);
        song.put(MediaStore.Audio.Media.DURATION, duration);
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void songsFromMediaStoreShowInRows() {
        // 5242880 bytes is 5 * 1048576, shown as 5.0, and 125000 ms is 125 s, shown as 2:05.
        insert("First", "Band", 5242880, 125000);
        insert("Second", "Singer", 1048576, 61000);
        ArrayList<ItemSong> songs = new MyProvider(context).getData();
        // Songs come back in insertion order, two rows for two inserts.
        assertEquals(2, songs.size());
        assertEquals("First Band 5.0 2:05", songs.get(0).getTitle() + " " + songs.get(0).getArtist() + " "
                + songs.get(0).getSize() + " " + songs.get(0).getDuration());
        MyAdapter adapter = new MyAdapter(context, R.layout.item_music, songs);
        FrameLayout list = new FrameLayout(context);
        // A null convert view makes the adapter inflate a fresh row. The FrameLayout is there only
        // as a parent for the inflation.
        View row = adapter.getView(1, null, list);
        // As asserted, tvArtist shows the title, tvSize the artist and tvTime the duration; the
        // size is not shown.
        assertEquals("Second Singer 1:01", text(row, R.id.tvArtist) + " " + text(row, R.id.tvSize) + " " + text(row, R.id.tvTime));
        assertTrue(row.findViewById(R.id.tvArtist) instanceof FontBig);
        assertTrue(row.findViewById(R.id.tvTime) instanceof FontThin);
        // Passing the earlier row as the recycled view checks that it is rebound to position 0's
        // title.
        assertEquals("First", text(adapter.getView(0, row, list), R.id.tvArtist));
    }

    @Test
    public void emptyMediaStoreGivesNoSongs() {
        // Each run gets a fresh Robolectric environment, so the store starts empty and getData
        // returns an empty list.
        assertEquals(0, new MyProvider(context).getData().size());
    }

    @Test
    public void durationAndSizeRules() {
        // 9999 ms gives 9 s, so seconds are truncated rather than rounded, and they are
        // zero-padded to two digits.
        assertEquals("0:09", new ItemSong("", "", "", 0, 9999).getDuration());
        assertEquals("1:00", new ItemSong("", "", "", 0, 60000).getDuration());
        // 3723000 ms is 62 minutes 3 seconds; minutes are not carried into hours.
        assertEquals("62:03", new ItemSong("", "", "", 0, 3723000).getDuration());
        // 1572864 / 1048576 is exactly 1.5, hence the zero delta.
        assertEquals(1.5f, new ItemSong("", "", "", 1572864, 0).getSize(), 0f);
    }

    private float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.measureText("Volume Booster");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontViewsUseAssetFonts() {
        // Native graphics makes measureText use the real font files. Since the two asset fonts
        // give different widths, matching widths show that each view loaded its own font.
        float big = width(Typeface.createFromAsset(context.getAssets(), "UTM BryantLG_B.ttf"));
        float thin = width(Typeface.createFromAsset(context.getAssets(), "UTM BryantLG.ttf"));
        assertNotEquals(big, thin, 0f);
        assertEquals(big, width(new FontBig(context).getTypeface()), 0f);
        assertEquals(thin, width(new FontThin(context).getTypeface()), 0f);
    }
}
