/*
 * Reads every audio entry from the external media store through a ContentResolver and turns each
 * cursor row into an ItemSong. getData clears the shared list and walks the cursor from the first
 * row to the last, copying title, size, duration, data and artist. It then closes the cursor and
 * returns the list.
 */
package soldatec.volumebooster.play.superteam.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import soldatec.volumebooster.play.superteam.item.ItemSong;

import static android.provider.MediaStore.Audio.Media.ARTIST;
import static android.provider.MediaStore.Audio.Media.DATA;
import static android.provider.MediaStore.Audio.Media.DURATION;
import static android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
import static android.provider.MediaStore.Audio.Media.SIZE;
import static android.provider.MediaStore.Audio.Media.TITLE;

public class MyProvider {
    private ContentResolver mResolver;
    private Context mContext;
    /**
     * The list is a field: each call to getData refills the same list returned before.
     */
    private ArrayList<ItemSong> arrSong = new ArrayList<>();

    public MyProvider(Context mContext) {
        this.mContext = mContext;
        mResolver = mContext.getContentResolver();
    }

    public ArrayList<ItemSong> getData(){
        arrSong.clear();
        // Passing null for projection, selection, arguments and sort order asks for all columns of
        // all rows, in the provider's default order.
        Cursor mCursor = mResolver.query(EXTERNAL_CONTENT_URI, null, null, null, null);
        mCursor.moveToFirst();
        // Column indexes are looked up once, before the loop, and reused for every row.
        int title = mCursor.getColumnIndex(TITLE);
        int size = mCursor.getColumnIndex(SIZE);
        int duration = mCursor.getColumnIndex(DURATION);
        int data = mCursor.getColumnIndex(DATA);
        int artist = mCursor.getColumnIndex(ARTIST);

        // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and the list comes back empty.
        while (!mCursor.isAfterLast()){
            String titleS = mCursor.getString(title);
            int sizeI = mCursor.getInt(size);
            int durationI = mCursor.getInt(duration);
            String dataS = mCursor.getString(data);
            String artistS = mCursor.getString(artist);
            arrSong.add(new ItemSong(titleS, artistS, dataS, sizeI, durationI));
            mCursor.moveToNext();
        }
        // The ItemSong objects hold values copied out of the cursor, so closing it here leaves the
        // returned list intact.
        mCursor.close();
        return arrSong;
    }

}
