package com.ta.utdid2.b.a;

/**
 * A key-value store kept by d, read like SharedPreferences and changed through an editor.
 */
public interface b {

    String getString(String key, String defValue);

    long getLong(String key, long defValue);

    /**
     * Starts an edit; nothing changes until its commit.
     */
    a a();

    /**
     * Editor: puts and a clear collected until commit.
     */
    interface a {

        a a(String key, String value);

        a a(String key, long value);

        /**
         * Clears every key on commit (before the puts of the same edit).
         */
        a b();

        boolean commit();
    }

    /**
     * Told of each key a commit changed.
     */
    interface b_2 {

        void a(b store, String key);
    }
}
