/*
 * Loads device system properties once, at construction, into the public properties field. On
 * Android 8 and later it runs getprop and parses each "[key]: [value]" output line; on older
 * versions it loads build.prop from the system root directory. An IOException is printed and
 * leaves properties holding whatever was read before the failure.
 */
package com.dalnoza.kommon.util

import android.os.Build
import android.os.Environment
import com.dalnoza.kommon.extensions.closeSilently
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties
import java.util.regex.Pattern

class SystemProperty {

    val properties = Properties()
    /**
     * Both groups need at least one character, so a line like "[a]: []" is skipped; "[ro.x]: [1]"
     * stores ro.x = 1.
     */
    private val regex = Pattern.compile("\\[(.+)]: \\[(.+)]")

    /**
     * This block must stay below the properties and regex initializers, since field initializers
     * and init blocks run in declaration order and loadProperties uses both fields.
     */
    init {
        loadProperties()
    }

    /**
     * Reads via getprop on android 8 or higher, else from build.prop.
     */
    private fun loadProperties() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildPropertiesO()
        } else {
            buildProperties()
        }
    }

    private fun buildPropertiesO() {
        var reader: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop")
            reader = BufferedReader(InputStreamReader(p.inputStream))

            var line = reader.readLine()
            // Reading stops at end of output or at a line that is the literal text "null".
            while (line != null && line != "null") {
                parseLine(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs whether or not reading failed, and also when reader is still null because exec
            // threw.
            reader.closeSilently()
        }
    }

    private fun parseLine(line: String) {
        if (line.isBlank()) return
        val m = regex.matcher(line)
        if (m.find()) properties.setProperty(m.group(1), m.group(2))
    }

    private fun buildProperties() {
        var stream: FileInputStream? = null
        try {
            val file = File(Environment.getRootDirectory(), "build.prop")
            // A missing build.prop leaves properties empty without an error.
            if (file.exists()) {
                stream = FileInputStream(file)
                properties.load(stream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            stream.closeSilently()
        }
    }

}
