/*
 * Checks PreferenceHelper's typed storage. Each value is read back as the type of the default
 * given, and a missing key yields that default. A null default reads strings and can yield null.
 * Named files stay apart from the default file, with a blank name meaning the default one. An
 * unsupported type is refused.
 */
package com.dalnoza.kommon.tools

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dalnoza.kommon.app.Kommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceHelperTest {

    @Before
    fun setUp() {
        Kommon.init(RuntimeEnvironment.getApplication(), false)
    }

    @Test
    fun valuesComeBackAsTheTypeOfTheDefault() {
        PreferenceHelper.set("int", 7)
        // 2^40 is beyond Int range, so this round-trips only if a Long is stored as a long.
        PreferenceHelper.set("long", 1L shl 40)
        PreferenceHelper.set("float", 1.5f)
        PreferenceHelper.set("bool", true)
        PreferenceHelper.set("text", "hello")
        assertEquals(7, PreferenceHelper.get<Int>("int", 0))
        assertEquals(1L shl 40, PreferenceHelper.get<Long>("long", 0L))
        // A delta of 0 demands the exact float back.
        assertEquals(1.5f, PreferenceHelper.get("float", 0f), 0f)
        assertEquals(true, PreferenceHelper.get("bool", false))
        // A null file name reads the default file, which is where the two-argument set wrote.
        assertEquals("hello", PreferenceHelper.get("text", "", null))
        // the reified form reads the same values
        assertEquals(7, PreferenceHelper.get<Int>("int"))
        // With no default, the reified form still picks the type to read from T.
        assertEquals("hello", PreferenceHelper.get<String>("text"))
    }

    @Test
    fun missingKeysGiveTheDefaultAndNullDefaultsReadStrings() {
        assertEquals(42, PreferenceHelper.get<Int>("absent", 42))
        // A missing String key without a default gives "", not null.
        assertEquals("", PreferenceHelper.get<String>("absent"))
        // a null default (how the push token is read) gives null, or the stored string
        assertNull(PreferenceHelper.get<String?>("absent_token", null, null))
        PreferenceHelper.set("token", "abc")
        // The same null-default read returns the stored string once one exists.
        assertEquals("abc", PreferenceHelper.get<String?>("token", null, null))

        PreferenceHelper.remove("token")
        assertFalse(PreferenceHelper.contains("token"))
        // After remove the key is gone, so the null default comes back again.
        assertNull(PreferenceHelper.get<String?>("token", null, null))
    }

    @Test
    fun namedFilesAreKeptApartFromTheDefaultFile() {
        PreferenceHelper.set("shared_key", "in named", "user_file")
        assertTrue(PreferenceHelper.contains("shared_key", "user_file"))
        // The key exists only in the named file, so the default file lacks it and the read below
        // falls back to "none".
        assertFalse(PreferenceHelper.contains("shared_key"))
        assertEquals("none", PreferenceHelper.get("shared_key", "none", null))
        // a blank name means the default file
        PreferenceHelper.set("blank_name", 3, " ")
        // " " counts as blank, so the value lands where a read without a file name finds it.
        assertEquals(3, PreferenceHelper.get<Int>("blank_name", 0))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unsupportedTypesAreRefused() {
        // Double is not among the supported types, so set throws IllegalArgumentException.
        PreferenceHelper.set("double", 1.0)
    }
}
