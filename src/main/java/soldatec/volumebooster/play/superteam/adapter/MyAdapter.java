/*
 * Binds a list of ItemSong objects to rows of a list view. Each row is inflated from the
 * item_music layout only when no recycled view is offered. Its child views are cached in a
 * ViewHolder stored as the view's tag, and every call then fills the text fields from the song at
 * that position. The adapter reads from the same list object passed to its constructor.
 */
package soldatec.volumebooster.play.superteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import soldatec.volumebooster.R;
import soldatec.volumebooster.play.superteam.item.ItemSong;

public class MyAdapter extends ArrayAdapter<ItemSong> {

    private ArrayList<ItemSong> arrSong = new ArrayList<>();
    private LayoutInflater inflater;

    public MyAdapter(Context context, int resource, ArrayList<ItemSong> objects) {
        super(context, resource, objects);
        // Stores the caller's list reference itself, replacing the empty list from the field
        // initializer, so rows show whatever that list holds when they are drawn.
        this.arrSong = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no recycled row to reuse, and only then are the layout
        // and holder built; in both cases the tag read below is set.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_music, parent, false);
            viewHolder.tvArtist = convertView.findViewById(R.id.tvArtist);
            viewHolder.tvSize = convertView.findViewById(R.id.tvSize);
            viewHolder.tvTime = convertView.findViewById(R.id.tvTime);
            viewHolder.llInf = convertView.findViewById(R.id.llInf);


            viewHolder.imageViewMusic = convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // These setters run on every call, recycled rows included, so text from a previous
        // position is overwritten. The title goes into tvArtist, the artist into tvSize and the
        // formatted duration into tvTime.
        holder.tvArtist.setText(arrSong.get(position).getTitle());
        holder.tvSize.setText(arrSong.get(position).getArtist());
        holder.tvTime.setText(arrSong.get(position).getDuration());
        arrSong.get(position).isSelect();
        return convertView;
    }

    class ViewHolder {
        private ImageView imageViewMusic;
        private TextView tvName;
        private TextView tvArtist;
        private TextView tvSize;
        private TextView tvTime;
        private LinearLayout llInf;
    }
}
