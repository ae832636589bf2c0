// Stand-in for MQuery's MQUtility: string, json, date, thread, image, bytes, log, cache and colour helpers.
package m.query.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import m.query.utils.StringUtils;
import m.query.utils.ThreadUtils;

public class MQUtility {

    private static final MQUtility INSTANCE = new MQUtility();

    public static MQUtility instance() {
        return INSTANCE;
    }

    public StringUtils str() {
        return StringUtils.instance();
    }

    public ThreadUtils thread() {
        return ThreadUtils.instance();
    }

    public JsonUtils json() {
        return JsonUtils.INSTANCE;
    }

    public DateUtils date() {
        return DateUtils.INSTANCE;
    }

    public ImageUtils image() {
        return ImageUtils.INSTANCE;
    }

    public BytesUtils bytes() {
        return BytesUtils.INSTANCE;
    }

    public LogUtils log() {
        return LogUtils.INSTANCE;
    }

    public CacheUtils cache() {
        return CacheUtils.INSTANCE;
    }

    public ColorUtils color() {
        return ColorUtils.INSTANCE;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static class JsonUtils {
        static final JsonUtils INSTANCE = new JsonUtils();
        final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        /** The text as a JSONObject; null when it is not one. */
        public JSONObject parse(String json) {
            try {
                return new JSONObject(json);
            } catch (Exception e) {
                return null;
            }
        }

        public <T> T parse(Class<T> cls, String json) {
            return gson.fromJson(json, cls);
        }

        public <T> List<T> parseList(Class<T> cls, String json) {
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            return list != null ? list : new ArrayList<T>();
        }
    }

    public static class DateUtils {
        static final DateUtils INSTANCE = new DateUtils();

        public Calendar now() {
            return Calendar.getInstance();
        }

        /** Unix time in seconds. */
        public long time() {
            return System.currentTimeMillis() / 1000;
        }

        public long timeInMillis() {
            return System.currentTimeMillis();
        }
    }

    public static class ImageUtils {
        static final ImageUtils INSTANCE = new ImageUtils();

        /** Writes dir/fileName as a JPEG (the callers' names end in .jpg); nothing when it cannot be written. */
        public void save(Bitmap bitmap, String dir, String fileName) {
            new File(dir).mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException ignored) {
            }
        }

        public Bitmap parse(String path) {
            return BitmapFactory.decodeFile(path);
        }

        /** Decodes the bytes and turns the picture upright as its EXIF orientation says. */
        public Bitmap decorateParse(byte[] data) {
            if (data == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return null;
            }
            int degrees = 0;
            try {
                int o = new ExifInterface(new ByteArrayInputStream(data))
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException ignored) {
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix m = new Matrix();
            m.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
    }

    public static class BytesUtils {
        static final BytesUtils INSTANCE = new BytesUtils();

        /** The content behind the uri; null when it cannot be read. */
        public byte[] parse(Context context, Uri uri) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return readAll(in);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class LogUtils {
        static final LogUtils INSTANCE = new LogUtils();
        boolean enabled = true;

        public void enable(boolean enabled) {
            this.enabled = enabled;
        }

        public void debug(Class<?> tag, String message) {
            if (enabled) {
                Log.d(tag.getSimpleName(), message);
            }
        }

        public void logError(Class<?> tag, String message) {
            if (enabled) {
                Log.e(tag.getSimpleName(), message);
            }
        }
    }

    public static class CacheUtils {
        static final CacheUtils INSTANCE = new CacheUtils();

        /** Size of the internal and external cache folders, e.g. "1.25MB". */
        public String getTotalCacheSize(Context context) {
            double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
            String[] units = {"B", "KB", "MB", "GB"};
            int u = 0;
            while (size >= 1024 && u < units.length - 1) {
                size /= 1024;
                u++;
            }
            return u == 0 ? (long) size + "B" : String.format(Locale.ROOT, "%.2f%s", size, units[u]);
        }

        public void clearAllCache(Context context) {
            clear(context.getCacheDir());
            clear(context.getExternalCacheDir());
        }

        static long sizeOf(File f) {
            if (f == null || !f.exists()) {
                return 0;
            }
            if (f.isFile()) {
                return f.length();
            }
            long total = 0;
            File[] children = f.listFiles();
            for (File c : children == null ? new File[0] : children) {
                total += sizeOf(c);
            }
            return total;
        }

        static void clear(File dir) {
            File[] children = dir == null ? null : dir.listFiles();
            for (File c : children == null ? new File[0] : children) {
                clear(c);
                c.delete();
            }
        }
    }

    public static class ColorUtils {
        static final ColorUtils INSTANCE = new ColorUtils();

        public int parse(String color) {
            return Color.parseColor(color);
        }
    }
}
