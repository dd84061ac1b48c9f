/*
 * Captures what an activity shows so a run can be inspected afterwards. save writes the text from
 * dump to standard output and to <name>.txt, then draws the window's decor view into a bitmap and
 * writes it as <name>.png, both under a screens folder of the output directory. dump walks the
 * view tree depth first and indents two more spaces per level.
 */
package com.alnolor.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Saves what an activity shows: its decor view drawn to a PNG, and its view tree as text. */
public final class Screens {
    /**
     * Only static helpers, so no instances.
     */
    private Screens() {
    }

    public static void save(String name, Activity activity) throws IOException {
        // The output root is the app.outDir system property, or "target" relative to the working
        // directory when it is unset.
        File dir = new File(System.getProperty("app.outDir", "target"), "screens");
        dir.mkdirs();
        String text = dump(activity);
        System.out.println("=== " + name + " ===\n" + text);
        // UTF-8 is named so that titles and texts outside ASCII are written the same whatever the
        // platform default is.
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name + ".txt")), "UTF-8");
        try {
            w.write(text);
        } finally {
            w.close();
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a decor view that was never laid out
        // (0x0) gives a 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        OutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        try {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    public static String dump(Activity activity) {
        StringBuilder sb = new StringBuilder();
        // The first line reads like: MainActivity title="...".
        sb.append(activity.getClass().getSimpleName()).append(" title=\"").append(activity.getTitle()).append("\"\n");
        dump(activity.getWindow().getDecorView(), "  ", sb);
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        // Returning here also drops the whole subtree of a view that is gone or invisible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append(indent).append(v.getClass().getSimpleName());
        // An id with no resource entry throws NotFoundException, and the hex form is printed
        // instead; for example, id 255 gives "#0xff".
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Buttons and edit fields are TextViews too, so their text is printed as well.
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Sizes are in pixels and read 0x0 for a view that has not been laid out yet.
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
