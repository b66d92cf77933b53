/*
 * Copies bundled audio, from a raw resource or an asset, into shared storage, and looks up
 * existing media rows by display name and MIME type. From Android Q on, insertUri creates a row in
 * the external audio collection, the resolver opens a stream for it, and writeAll copies the
 * bytes. Earlier versions write a file into the public music folder and get its Uri from
 * getUriFromPath. Once writeAll is called it closes both streams with closeSilently, and every
 * earlier failure path closes the input itself.
 */
package com.dalnoza.kommon.io

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.dalnoza.kommon.extensions.closeSilently
import com.dalnoza.kommon.util.KLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlin.io.copyTo

/**
 * Authority passed to FileProvider: the application's package name followed by .fileprovider.
 */
val Context.fileAuthorities: String
    get() = "${applicationInfo.packageName}.fileprovider"

/**
 * Gives a FileProvider content Uri from Android N on and a plain file Uri before that; any
 * exception, such as a path FileProvider can't map, is printed and gives null.
 */
fun Context.getUriFromPath(path: String): Uri? {
    try {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, fileAuthorities, File(path))
        } else {
            Uri.fromFile(File(path))
        }
        return uri
    }catch (ex: Exception){
        ex.printStackTrace()
    }
    return null
}

/** Find an existing file Uri
 * @return null the file does not exist, otherwise return correct file uri
 */
fun queryUri(
    context: Context,
    externalUri: Uri,
    fileName: String,
    mimeType: String,
    projection: Array<String>,
    predicate: (Cursor) -> Boolean = { true },
) : Uri? {
    var cursor: Cursor? = null
    try {
        // Matches rows whose display name and MIME type equal the arguments; the first row that
        // also passes predicate gives the collection Uri with its _ID appended, so id 42 becomes
        // externalUri/42. Calls that pass no predicate bind to the other overload, since Kotlin
        // prefers a candidate that needs no default arguments.
        val selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.Audio.Media.MIME_TYPE + "=?"
        cursor = context.contentResolver.query(externalUri, projection, selection, arrayOf(fileName, mimeType), null) ?: return null
        while (cursor.moveToNext()){
            if(predicate(cursor)) {
                // Throws when projection lacks _ID; the catch passes it to KLog.w and the function
                // returns null.
                val indexID: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val id = cursor.getLong(indexID)
                return Uri.withAppendedPath(externalUri, "" + id)
            }
        }
    } catch (ex: Exception) {
        KLog.w(ex)
    }finally {
        cursor?.close()
    }
    return null
}

/**
 * Creates a media row with only display name and MIME type set; the resolver returns null if the
 * insert fails.
 */
fun insertUri(context: Context, externalUri: Uri, fileName: String, mimeType: String): Uri? {
    val resolver: ContentResolver = context.contentResolver
    val values = ContentValues()
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
    return resolver.insert(externalUri, values)
}

fun Context.insertRawAudio(resourceId: Int, fileName: String, mimeType: String): Uri? {
    val inputStream = this.resources.openRawResource(resourceId)
    return if(SDK_INT >= Build.VERSION_CODES.Q){
        val externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val newUri = insertUri(this, externalUri, fileName, mimeType)
        val outputStream = newUri?.let {
            contentResolver.openOutputStream(it)
        } ?: let {
            KLog.w("Insert to EXTERNAL CONTENT failed : $newUri")
            inputStream.closeSilently()
            return null
        }
        // Null also when no bytes were copied, since writeAll only reports success for more than
        // zero bytes.
        if(outputStream.writeAll(inputStream)) newUri else null
    }else{
        writeToMusic(fileName, inputStream)
    }
}

/**
 * The pre-Q branch of insertRawAudio and insertAssetsAudio: copies the input into the shared music
 * folder under this name. The input is closed even when the file can't be opened.
 */
private fun Context.writeToMusic(fileName: String, inputStream: InputStream): Uri? {
    val output = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), fileName)
    val uri = getUriFromPath(output.absolutePath)
    val fileOutput = try {
        FileOutputStream(output)
    } catch (ex: Exception) {
        inputStream.closeSilently()
        throw ex
    }
    return if(fileOutput.writeAll(inputStream)) uri else null
}

fun OutputStream.writeAll(input: InputStream): Boolean{
    try {
        // copyTo returns the byte count; an IOException goes to KLog.w and becomes null, then 0,
        // so an empty or failed copy gives false. Other exceptions propagate after both finally
        // blocks have closed the streams.
        val n = try {
            input.copyTo(this)
        }catch (ex: IOException){
            KLog.w(ex)
            null
        }finally {
            closeSilently()
        }?:0
        return n > 0
    } finally {
        input.closeSilently()
    }
}

fun Context.insertAssetsAudio(assetsFile: String, mimeType: String): Uri? {
    val inputStream = assets.open(assetsFile)
    return if(SDK_INT >= Build.VERSION_CODES.Q){
        val externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // Unlike insertRawAudio, a failed insert throws IllegalAccessException after closing the
        // input, and the asset path itself becomes the display name.
        val newUri = insertUri(this, externalUri, assetsFile, mimeType)?:run {
            inputStream.closeSilently()
            throw IllegalAccessException("Insert to EXTERNAL CONTENT failed : $assetsFile")
        }
        // A null stream from openOutputStream closes the input and returns null.
        contentResolver.openOutputStream(newUri)?.let { outputStream ->
            if(outputStream.writeAll(inputStream)) newUri else null
        } ?: run {
            inputStream.closeSilently()
            null
        }
    }else{
        writeToMusic(assetsFile, inputStream)
    }
}

/**
 * Same query without a filter: the first matching row gives the Uri, while errors go to KLog.w and
 * give null.
 */
fun queryUri(
    context: Context,
    externalUri: Uri,
    fileName: String,
    mimeType: String,
    projection: Array<String>
) : Uri? {
    var cursor: Cursor? = null
    try {
        val selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.Audio.Media.MIME_TYPE + "=?"
        cursor = context.contentResolver.query(externalUri, projection, selection, arrayOf(fileName, mimeType), null)
            ?: return null
        if(cursor.moveToNext()) {
            val indexID: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val id = cursor.getLong(indexID)
            return Uri.withAppendedPath(externalUri, "" + id)
        }
    } catch (ex: Exception) {
        KLog.w(ex)
    }finally {
        cursor?.close()
    }
    return null
}
