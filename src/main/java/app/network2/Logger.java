/*
 * Debug logging to Android's error log under the tag "LOG". Text containing both braces is
 * pretty-printed as JSON by a small character scanner. The scanner copies quoted strings untouched
 * and breaks lines after commas and openers, and before closers. The enabled switch is checked
 * only by error(); log() always writes.
 */
package app.network2;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    public static void error(Object e) {
        // The prefix is joined to e's string form with no separator.
        if (enabled)
            Logger.log("LoggingInterceptor" + e);
    }

    public static void log(String message) {
        // Null or empty messages are logged as-is; a null message is written as "null" through the
        // + "" concatenation.
        if (TextUtils.isEmpty(message)) {
            Log.e("LOG", message + "");
            return;
        }
        if (message.contains("{") && message.contains("}")) {
            try {
                Log.e("LOG", formatJson(message) + "");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LOG", message + "");
            }
        } else {
            Log.e("LOG", message + "");
        }
    }

    /**
     * level counts open brackets minus closed ones, and each level indents by three spaces.
     * Example: {"a":[1,2]} becomes "{", then "   \"a\":[", then "      1," and "      2", then "
     * ]", then "}". Existing whitespace is kept, so input that is already formatted gains extra
     * spaces. Unbalanced closers can drive level below zero, and indent then returns an empty
     * string.
     */
    public static String formatJson(String json) {
        try {
            int level = 0;
            char[] chars = json.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (int i = 0, l = chars.length; i < l; ) {
                char ch = chars[i];
                if (ch == '"') {//跳过双引号内的所有内容
                    builder.append(chars[i]);
                    ++i;
                    for (; i < l; ++i) {
                        // 非转义的双引号，表示此时引号结束
                        if (chars[i] == '"' && isEscaped(chars, i - 1)) {
                            builder.append(chars[i]);
                            ++i;
                            break;
                        } else
                            builder.append(chars[i]);
                    }
                } else if (ch == ',') {
                    builder.append(',');
                    builder.append('\n');
                    builder.append(indent(level));
                    ++i;
                } else if (ch == '{' || ch == '[') {
                    ++level;
                    builder.append(chars[i]);
                    builder.append('\n');
                    builder.append(indent(level));
                    ++i;
                } else if (ch == '}' || ch == ']') {
                    --level;
                    builder.append('\n');
                    builder.append(indent(level));
                    builder.append(chars[i]);
                    ++i;
                } else {
                    builder.append(chars[i]);
                    ++i;
                }
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static boolean isEscaped(char[] chars, int index) {
        int escapeCount = 0;

        // Counts consecutive backslashes walking leftward from index and stops at the first other
        // character or at the array start.
        for (int i = index; i > -1; --i) {
            if (chars[i] == '\\')
                ++escapeCount;
            else
                break;
        }
        return escapeCount % 2 == 0;
    }

    public static String indent(int level) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < level; ++i)
            ret.append("   ");
        return ret.toString();
    }

}
