/*
 * Keeps file-backed key-value stores, one per name, each saved as name + ".xml" in the directory
 * passed to the constructor. Loading a store first moves any leftover ".bak" file over the main
 * file, then fills the store from e.a on the file stream. Stores are cached in a_5 under the
 * static lock b and reused until a commit marks them stale. Edits go through an a_2 editor that
 * batches puts and a clear flag. Commit applies them to the store's map, rewrites the file through
 * f, which keeps a backup until the write succeeds, and then notifies listeners once for each
 * changed key.
 */
package com.ta.utdid2.b.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class d {

    private final Object a_4 = new Object();
    private File c;

    /**
     * One store per resolved file, read and written only while holding the static lock b, so all
     * callers asking for the same name share one store object.
     */
    private HashMap<File, a> a_5 = new HashMap<File, a>();

    private final static Object b = new Object();

    /**
     * A null or empty directory throws RuntimeException; the directory itself is not created here.
     */
    public d(String dir) {
        if (dir == null || dir.length() <= 0) {
            throw new RuntimeException("Directory can not be empty");
        }
        c = new File(dir);
    }

    /**
     * Refuses names containing the platform separator so each store file sits directly in the
     * directory; with '/' as separator, "x/y" throws IllegalArgumentException.
     */
    private File a(File d, String n) {
        if (n.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException("File " + n
                    + " contains a path separator");
        }
        return new File(d, n);
    }

    private File a() {
        synchronized (a_4) {
            return c;
        }
    }

    private File b(String filename) {
        return a(a(), filename + ".xml");
    }

    /**
     * Returns the cached store unless it is marked stale. Otherwise it reads the file outside the
     * lock, so a slow read does not block other callers, then stores the values.
     */
    public b a(String name, int mode) {
        File f = b(name);
        a store = null;
        synchronized (b) {
            store = a_5.get(f);
            if (store != null && !store.e()) {
                return store;
            }
        }

        // backup
        File backup = a(f);
        if (backup.exists()) {
            f.delete();
            backup.renameTo(f);
        }

        // Stays null when the file is missing, unreadable or cannot be read through e.a.
        Map values = null;
        if (f.exists() && f.canRead()) {

            FileInputStream str = null;
            try {
                str = new FileInputStream(f);
                values = e.a(str);
                str.close();
            } catch (XmlPullParserException ex) {
                // the file could not be parsed, read its raw bytes instead
                FileInputStream in = null;
                try {
                    in = new FileInputStream(f);
                    byte[] bytes = new byte[in.available()];
                    in.read(bytes);
                } catch (Exception ex2) {

                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ex2) {
                            // noop
                        }
                    }
                }
            } catch (Exception ex) {

            } finally {
                if (str != null) {
                    try {
                        str.close();
                    } catch (Exception ex) {
                        // noop
                    }
                }
            }
        }

        // Another caller may have created the store between the two locked sections, so the cache
        // is checked again. A stale store keeps its old map if values is null.
        synchronized (b) {
            if (store != null) {
                store.a(values);
            } else {
                store = a_5.get(f);
                if (store == null) {
                    store = new a(f, mode, values);
                    a_5.put(f, store);
                }
            }
        }
        return store;
    }

    private static File a(File file) {
        return new File(file.getPath() + ".bak");
    }

    /**
     * One store: its map a_4 is guarded by the store's own monitor, and its file d_5 and backup
     * e_5 are fixed at construction.
     */
    private final static class a implements b {

        private final static Object c = new Object();

        private final File d_5;
        private final File e_5;
        private final int d_3;
        private Map a_4;
        /**
         * Set to true after a successful commit so the next load by name re-reads the file into
         * this same object.
         */
        private boolean j = false;
        private WeakHashMap<b.b_2, Object> a_5;

        a(File file, int mode, Map values) {
            this.d_5 = file;
            this.e_5 = d.a(file);
            this.d_3 = mode;
            // A missing or unreadable file yields an empty map rather than null, so the getters
            // never see a null map.
            this.a_4 = values == null ? new HashMap() : values;
            this.a_5 = new WeakHashMap<b.b_2, Object>();
        }

        public void b(boolean stale) {
            synchronized (this) {
                this.j = stale;
            }
        }

        public boolean e() {
            synchronized (this) {
                return j;
            }
        }

        public void a(Map values) {
            if (values != null) {
                synchronized (this) {
                    this.a_4 = values;
                }
            }
        }

        @Override
        public String getString(String key, String defValue) {
            synchronized (this) {
                String v = (String) a_4.get(key);
                return v != null ? v : defValue;
            }
        }

        @Override
        public long getLong(String key, long defValue) {
            synchronized (this) {
                // A value stored under this key with another type makes this cast throw
                // ClassCastException.
                Long v = (Long) a_4.get(key);
                return v != null ? v : defValue;
            }
        }

        @Override
        public b.a a() {
            return new a_2();
        }

        public final class a_2 implements b.a {

            private final Map<String, Object> b;

            /**
             * The clear flag applies before the batched puts, whatever order they were called in.
             * For example, with {x:1}, calling put y=2 and then b() commits {y:2}.
             */
            private boolean k;

            public a_2() {
                b = new HashMap<String, Object>();
                k = false;
            }

            @Override
            public b.a a(String key, String value) {
                synchronized (this) {
                    b.put(key, value);
                    return this;
                }
            }

            @Override
            public b.a a(String key, long value) {
                synchronized (this) {
                    b.put(key, value);
                    return this;
                }
            }

            @Override
            public b.a b() {
                synchronized (this) {
                    k = true;
                    return this;
                }
            }

            @Override
            public boolean commit() {
                boolean result = false;

                Set<b.b_2> listeners = null;
                List keysModified = null;
                boolean hasListeners = false;
                // The lock order is d.b, then the editor, then the store. The listener set is
                // copied under the lock so that changes during notification do not affect this
                // round.
                synchronized (d.b) {
                    hasListeners = d.a.this.a_5.size() > 0;
                    if (hasListeners) {
                        keysModified = new ArrayList<String>();
                        listeners = new HashSet<b.b_2>(d.a.this.a_5
                                .keySet());
                    }

                    synchronized (this) {
                      synchronized (d.a.this) {
                        if (k) {
                            d.a.this.a_4.clear();
                            k = false;
                        }
                        for (Map.Entry<String, Object> e : b.entrySet()) {
                            String key = e.getKey();
                            Object v = e.getValue();

                            if (v == this) { // magic value for a removal mutation
                                d.a.this.a_4.remove(key);
                            } else {
                                d.a.this.a_4.put(key, v);
                            }
                            if (hasListeners) {
                                keysModified.add(key);
                            }
                        }

                        b.clear();
                      }

                    }
                    // Writing while still holding the static lock serializes every file write from
                    // all commits.
                    result = d.a.this.f();
                    if (result) {
                        d.a.this.b(true);
                    }
                }
                // Listeners are called outside the lock, in reverse order of the modified keys,
                // with each listener called once per key.
                if (hasListeners) {
                    for (int i = keysModified.size() - 1; i >= 0; i--) {
                        final String key = (String) keysModified.get(i);
                        for (b.b_2 listener : listeners) {
                            if (listener != null) {
                                listener.a(d.a.this, key);
                            }
                        }
                    }
                }

                return result;
            }

        }

        /**
         * If opening fails, this creates only the immediate parent directory, then tries once
         * more; it returns null if mkdir fails or the retry also fails.
         */
        private FileOutputStream a(File file) {
            FileOutputStream str = null;
            try {
                str = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                File parent = file.getParentFile();
                if (!parent.mkdir()) {

                    return null;
                }
                try {
                    str = new FileOutputStream(file);
                } catch (FileNotFoundException e2) {
                    // noop
                }
            }
            return str;
        }

        private boolean f() {
            if (d_5.exists()) {
                // The first write moves the current file to the backup. If a backup already
                // exists, it is the last good copy, so the main file is simply deleted.
                if (!e_5.exists()) {
                    if (!d_5.renameTo(e_5)) {
                        return false;
                    }
                } else {
                    d_5.delete();
                }
            }

            FileOutputStream str = null;
            try {
                str = a(d_5);
                if (str == null) {
                    return false;
                }
                e.a(a_4, str);
                str.close();
                // The backup is removed only after the new file is fully written and closed.
                e_5.delete();
                return true;
            } catch (Exception ex) {
                if (str != null) {
                    try {
                        str.close();
                    } catch (Exception ex2) {
                        // noop
                    }
                }
                // Clean up an unsuccessfully written file
                if (d_5.exists()) {
                    d_5.delete();
                }
            }
            return false;
        }
    }
}
