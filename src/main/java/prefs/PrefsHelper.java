/*
 * Buffers string writes and removals for one private SharedPreferences file in a lazily created
 * Editor until commit() writes them out. Unless noTimestamp is set, commit also stores the current
 * time in milliseconds under "t", which is why putString and remove refuse that key. Reads go
 * straight to the preferences object and return "" for a missing or empty value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import util.StringUtils;

public class PrefsHelper {
    public String fileName = "";
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;
    public Context context = null;
    public boolean noTimestamp = false;

    public PrefsHelper(Context context, String name, String fileName, boolean flag, boolean noTimestamp) {
        this.noTimestamp = noTimestamp;
        this.fileName = fileName;
        this.context = context;
        // With a null context, preferences stays null: reads then return "" and writes are
        // dropped.
        if (context != null) {
            preferences = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        }
    }

    /**
     * 如果编辑器为空,从preferences中重新提取
     */
    private void ensureEditor() {
        // The editor is created once and kept across commits, so pending edits accumulate in the
        // same Editor.
        if (null == editor) {
            if (null != preferences) {
                editor = preferences.edit();
            }
        }
    }

    /**
     * 从文件中读取信息
     *
     * @param key 关键字
     * @return 读取的信息
     */
    public String getString(String key) {
        if (null != preferences) {
            // A missing key and a stored empty string both come back as "".
            String value = preferences.getString(key, "");
            if (!StringUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * 写入信息到编辑器,需调用commit提交
     *
     * @param key   关键字
     * @param value 信息
     */
    public void putString(String key, String value) {
        // "t" is reserved for the commit timestamp, and an empty key is skipped.
        if (StringUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        ensureEditor();
        if (null != editor) {
            editor.putString(key, value);
        }
    }

    /**
     * 提交已保存到内存中的文件信息
     *
     * @return 是否提交成功
     */
    public boolean commit() {
        long currentTime = System.currentTimeMillis();
        boolean succeed = true;
        if (null != editor) {
            // The timestamp is added to the same pending batch, so it is written atomically with
            // the caller's edits.
            if (!noTimestamp) {
                if (null != preferences) {
                    editor.putLong("t", currentTime);
                }
            }
            // Writes synchronously and reports the result; when nothing was ever edited, the
            // editor is null and commit returns true.
            succeed = editor.commit();
        }
        if (null != preferences) {
            if (null != context ) {
                // Re-fetches the preferences object after the write.
                preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            }
        }
        return succeed;
    }

    /**
     * 删除指定关键字的信息
     *
     * @param key 关键字
     */
    public void remove(String key) {
        if (StringUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        ensureEditor();
        if (null != editor) {
            editor.remove(key);
        }
    }
}
