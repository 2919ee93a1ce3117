package com.bralatix.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static checks used by the forms (non-empty, length, password characters, e-mail, phone number),
 * the SD card check and the local-file helpers of the image/music lists; the loading dialog itself
 * is LoadingDialogUtil.
 */
public final class LoadingDialog {
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern SIZE = Pattern.compile(".*_(\\d+)x(\\d+)\\.\\w+$");
    /** A chat media message: the picture or video file's URL, optionally "|" and the link it opens. */
    private static final Pattern MEDIA = Pattern.compile("^(https?://[^\\s|]+\\.(?:jpg|jpeg|png|gif|mp4))(\\|\\S+)?$",
            Pattern.CASE_INSENSITIVE);

    private LoadingDialog() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** Passwords are 6 to 16 characters. */
    public static boolean isLengthValid(String text) {
        return text != null && text.length() >= 6 && text.length() <= 16;
    }

    /** Passwords hold letters and digits only. */
    public static boolean isPasswordFormatValid(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    /** Length and characters together; a failure toasts why. */
    public static boolean isPasswordValid(Context context, String password) {
        if (!isLengthValid(password)) {
            ToastUtil.showPasswordToast(context);
            return false;
        }
        if (!isPasswordFormatValid(password)) {
            Toast.makeText(context, R.string.src_pwmakeupwith, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** An 18-character ID card number: 17 digits and the ISO 7064 check character (digit or X). */
    public static boolean isValidIdCard(String text) {
        if (text == null || !text.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
    }

    /** The media of a chat message: one segment (the content, the picture's URL), none for a text message. */
    public static ArrayList<MessageSegment> parseMediaSegments(String content) {
        ArrayList<MessageSegment> segments = new ArrayList<>();
        Matcher m = MEDIA.matcher(content == null ? "" : content.trim());
        if (m.matches()) {
            segments.add(new MessageSegment(content.trim(), m.group(1)));
        }
        return segments;
    }

    /** Shows a percentage on the loading dialog while it is up. */
    public static void setProgress(int percent) {
        LoadingDialogUtil.setProgress(percent);
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The file the image loader keeps for an image URL ("" when it has none yet). */
    public static String getLocalImagePath(String url) {
        File file = ImageLoader.getInstance().getDiskCache().get(url);
        return file == null || !file.exists() ? "" : file.getAbsolutePath();
    }

    /** A music item whose description is a path of a file on this device. */
    public static boolean isLocalMusic(String description) {
        return description != null && new File(description).isFile();
    }

    /** The size an image URL names ("..._<w>x<h>.ext"), else 200x200. */
    public static ImageSize getImageSize(String url) {
        java.util.regex.Matcher m = SIZE.matcher(url == null ? "" : url);
        if (m.matches()) {
            return new ImageSize(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        }
        return new ImageSize(200, 200);
    }
}
