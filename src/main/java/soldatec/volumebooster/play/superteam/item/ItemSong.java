/*
 * Holds one song's title, artist, data path, size in bytes and duration in milliseconds, plus a
 * selection flag that starts as true. The size and duration getters convert the stored raw numbers
 * into display values.
 */
package soldatec.volumebooster.play.superteam.item;

public class ItemSong {
    private String title;
    private String artist;
    private String data;
    private int size;
    private int duration;
    
    private boolean isSelect = true;

    public ItemSong(String title, String artist, String data, int size, int duration) {
        this.title = title;
        this.artist = artist;
        this.data = data;
        this.size = size;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Converts bytes to mebibytes using float division, so 5242880 becomes 5.0.
     */
    public float getSize() {
        return size/1024f/1024f;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Formats milliseconds as minutes:seconds and pads seconds below 10 with a zero. For example,
     * 125000 ms is 125 s, 125/60 = 2 and 125%60 = 5, giving "2:05". Minutes never roll over into
     * hours.
     */
    public String getDuration() {
        float seconds = duration/1000f;
        if (seconds%60 < 10){
            return (int)seconds/60 + ":0"+(int)seconds%60;
        }
        else {
            return (int)seconds/60 + ":"+(int)seconds%60;
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
