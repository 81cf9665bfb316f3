/*
 * Answers content resolver calls on the media authority from one in-memory list of rows. insert
 * copies the values and adds an id and a media_type. query, delete and getType all pick rows
 * through match, which filters by the collection in the URI, an id at its end and a selection
 * parsed by Where. query then sorts the rows, copies them into a MatrixCursor and records that
 * cursor. delete checks the owner of every matched row before removing any. Tests read and change
 * the package-visible rows, consented and cursors fields directly.
 */
package com.privevan.mycamera.ui;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The platform's media store, which Robolectric lacks: one files table in memory with its images and
 * video views (media_type 1 and 3), rows by id, and the WHERE forms the app's queries use
 * (col = ?, col > n, col LIKE ?, AND, OR, brackets) with ORDER BY col [DESC]. No SQLite: Robolectric
 * has none on every machine. As on Android 10+, deleting a row another app owns throws a
 * RecoverableSecurityException until the user has consented to that row (consented).
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Rows in insertion order; each is a copy of the inserted values plus _id and media_type.
     */
    final List<ContentValues> rows = new ArrayList<>();
    /**
     * Row ids, as strings, whose deletion the user has allowed although another package owns them.
     */
    final Set<String> consented = new HashSet<>();
    /** Every cursor handed out, to check that the app closes them. */
    final List<Cursor> cursors = new ArrayList<>();
    /**
     * Ids start at 1 and are never reused, even after a delete.
     */
    private long nextId = 1;

    public static MediaStoreProvider register() {
        // Registering under MediaStore.AUTHORITY routes the app's media URIs to this instance,
        // which is returned so tests can inspect it.
        return Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY).get();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static Integer mediaType(Uri uri) {
        String table = uri.getPathSegments().get(1);
        return "images".equals(table) ? Integer.valueOf(1) : "video".equals(table) ? Integer.valueOf(3) : null;
    }

    private List<ContentValues> match(Uri uri, String selection, String[] args) {
        Integer type = mediaType(uri);
        String last = uri.getLastPathSegment();
        // A numeric last segment, as in .../images/media/7, limits the match to row 7, while
        // "media" leaves it open.
        String id = last.matches("\\d+") ? last : null;
        List<ContentValues> out = new ArrayList<>();
        for (ContentValues row : rows) {
            if ((type == null || type.equals(row.getAsInteger("media_type")))
                    && (id == null || id.equals(row.getAsString("_id")))
                    && (selection == null || new Where(selection, args, row).or())) {
                out.add(row);
            }
        }
        return out;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copied so that later changes to the caller's values do not reach the stored row.
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId);
        row.put("media_type", mediaType(uri));
        rows.add(row);
        // Returns the URI with this id appended, and only then moves the counter on.
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> found = match(uri, selection, args);
        if (sortOrder != null) {
            // Uses only the first column and an optional DESC. Values compare as longs and a
            // missing value as 0, and the stable sort keeps insertion order among equal values.
            // E.g. "date_modified DESC" puts 1_700_000_002 before 1_700_000_001.
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<ContentValues> by = Comparator.comparingLong(r -> r.getAsLong(order[0]) == null ? 0 : r.getAsLong(order[0]));
            found.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
        }
        if (projection == null) {
            // Without a projection, the columns are every key seen in any stored row, in
            // first-seen order, so all such cursors share one layout.
            Set<String> all = new LinkedHashSet<>();
            for (ContentValues row : rows) all.addAll(row.keySet());
            projection = all.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            // A column the row lacks gives null.
            for (int i = 0; i < values.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> found = match(uri, selection, args);
        // Every matched row is checked before any is removed, so one foreign row without consent
        // makes the whole delete throw and remove nothing.
        for (ContentValues row : found) {
            String owner = row.getAsString(MediaStore.MediaColumns.OWNER_PACKAGE_NAME);
            // A null owner or the app's own package counts as owned by the app.
            if (owner != null && !owner.equals(getContext().getPackageName()) && !consented.contains(row.getAsString("_id"))) {
                // The exception carries this PendingIntent inside a RemoteAction; the 1×1 bitmap
                // only supplies the icon that RemoteAction needs.
                PendingIntent ask = PendingIntent.getActivity(getContext(), 0, new Intent("consent"), PendingIntent.FLAG_IMMUTABLE);
                throw new RecoverableSecurityException(new SecurityException(owner + " owns " + uri), "Allow deleting?",
                        new RemoteAction(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), "Allow", "Allow", ask));
            }
        }
        rows.removeAll(found);
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> found = match(uri, null, null);
        // Returns a MIME type only for a URI that resolves to exactly one row; a collection URI
        // with several rows gives null.
        return found.size() == 1 ? found.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE) : null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    /** Evaluates a WHERE clause against one row, taking the ? arguments left to right. */
    private static final class Where {
        private final String[] tokens;
        private final String[] args;
        private final ContentValues row;
        private int pos;
        /**
         * Index of the next ? argument, shared across the whole clause.
         */
        private int arg;

        Where(String selection, String[] args, ContentValues row) {
            // Padding brackets, = and > with spaces lets a plain whitespace split turn "(a=? OR
            // b>5)" into (, a, =, ?, OR, b, >, 5, ).
            this.tokens = selection.replaceAll("([()=>])", " $1 ").trim().split("\\s+");
            this.args = args;
            this.row = row;
        }

        /**
         * OR is handled here and AND one level down, so AND binds tighter. The non-short-circuit
         * |= and &= still evaluate every term, which keeps pos and the argument index moving
         * through the whole clause.
         */
        boolean or() {
            boolean value = and();
            while (pos < tokens.length && tokens[pos].equalsIgnoreCase("OR")) {
                pos++;
                value |= and();
            }
            return value;
        }

        private boolean and() {
            boolean value = term();
            while (pos < tokens.length && tokens[pos].equalsIgnoreCase("AND")) {
                pos++;
                value &= term();
            }
            return value;
        }

        private boolean term() {
            // An opening bracket recurses into a full OR expression, and the closing bracket is
            // then skipped.
            if (tokens[pos].equals("(")) {
                pos++;
                boolean value = or();
                pos++;
                return value;
            }
            // A term is always column, operator and value, and a ? value takes the next argument.
            String have = row.getAsString(tokens[pos++]);
            String op = tokens[pos++];
            String want = tokens[pos++];
            if (want.equals("?")) want = args[arg++];
            // Checked after the argument is taken, so a missing column still uses up its ? and
            // later terms get the right arguments.
            if (have == null) return false;
            if (op.equals("=")) return have.equals(want);
            // Compared as numbers, so "10" > "9" holds.
            if (op.equals(">")) return Double.parseDouble(have) > Double.parseDouble(want);
            // Any other operator is treated as LIKE: each % becomes .* and the rest is quoted
            // literally, then matched case-insensitively against the whole value. For example,
            // %/DCIM/% matches /sdcard/DCIM/IMG_1.jpg.
            return Pattern.compile("\\Q" + want.replace("%", "\\E.*\\Q") + "\\E", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(have).matches();
        }
    }
}
