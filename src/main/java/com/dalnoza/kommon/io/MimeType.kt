/*
 * String constants for MIME types, grouped as audio, video, image, text, office documents,
 * archives and executables. Several file kinds have no specific type and share the generic binary
 * type.
 */
package com.dalnoza.kommon.io

/**
 * Generic binary type, also used by the BIN, EXE and SO aliases below.
 */
const val MIME_TYPE_OCTET = "application/octet-stream"

const val MIME_TYPE_AAC = "audio/x-aac"
/**
 * The "x-" subtypes here are non-standard names, so a consumer expecting the registered names,
 * such as "audio/mpeg" or "audio/aac", will not match them.
 */
const val MIME_TYPE_MP3 = "audio/x-mpeg"
const val MIME_TYPE_OGG = "audio/ogg"
const val MIME_TYPE_WAV = "audio/x-wav"

const val MIME_TYPE_AVI = "video/x-msvideo"
const val MIME_TYPE_FLV = "video/x-flv"
const val MIME_TYPE_MKV = "video/x-matroska"
const val MIME_TYPE_MP4 = "video/mp4"
const val MIME_TYPE_3GP = "video/3gpp"
const val MIME_TYPE_MOV = "video/quicktime"
const val MIME_TYPE_MPG = "video/mpeg"
const val MIME_TYPE_WEBM = "video/webm"
const val MIME_TYPE_3G2 = "video/3gpp2"

const val MIME_TYPE_BMP = "image/x-ms-bmp"
const val MIME_TYPE_GIF = "image/gif"
const val MIME_TYPE_JPG = "image/jpeg"
const val MIME_TYPE_PNG = "image/png"
const val MIME_TYPE_WEBP = "image/webp"

const val MIME_TYPE_TXT = "text/plain"
const val MIME_TYPE_HTML = "text/html"
const val MIME_TYPE_XML = "application/xml"

const val MIME_TYPE_DOC = "application/msword"
const val MIME_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
const val MIME_TYPE_PPT = "application/vnd.ms-powerpoint"
const val MIME_TYPE_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
const val MIME_TYPE_XLS = "application/vnd.ms-excel"
const val MIME_TYPE_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
const val MIME_TYPE_WPS = "application/vnd.ms-works"
const val MIME_TYPE_PDF = "application/pdf"

const val MIME_TYPE_ZIP = "application/zip"
const val MIME_TYPE_RAR = "application/x-rar-compressed"
const val MIME_TYPE_7Z = "application/x-7z-compressed"

const val MIME_TYPE_APK = "application/vnd.android.package-archive"
/**
 * BIN, EXE and SO resolve to the same string, so a reverse lookup from type to extension cannot
 * tell them apart.
 */
const val MIME_TYPE_BIN = MIME_TYPE_OCTET
const val MIME_TYPE_EXE = MIME_TYPE_OCTET
const val MIME_TYPE_JAR = "application/java-archive"
/**
 * Java source is typed as text, unlike the JAR archive above, which is binary.
 */
const val MIME_TYPE_JAVA = "text/x-java"
const val MIME_TYPE_SO = MIME_TYPE_OCTET
