// Stand-in for LuckyWheel's LuckyItem: one wheel segment's text, icon (drawable res id) and color.
package rubikstudio.library.model;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
