/*
 * Round-trips objects through XML text. serialize writes one child tag per non-null @BackupField
 * field, named by the annotation value and holding the value's toString text. deserialize reads
 * the class name off the root, builds an instance and assigns each matching tag. Only fields
 * declared on the class itself are seen, not inherited ones. Boolean, int, long and float fields
 * are parsed back; any other field receives the text as a String.
 */
package serializer

import android.util.Xml
import annotations.BackupField
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Field

/**
 * Writes the @BackupField fields of an object as XML, with the object's class on the root tag,
 * and reads such text back into a new instance of that class.
 */
class BackupSerializer {
    fun serialize(item: Any): String? {
        val writer = StringWriter()
        val xml = Xml.newSerializer()
        xml.setOutput(writer)
        xml.startDocument("UTF-8", true)
        xml.startTag(null, ROOT).attribute(null, CLASS, item.javaClass.name)
        for (field in backupFields(item.javaClass)) {
            // Null fields write no tag, so on reading they keep whatever the constructor left.
            val value = field.get(item) ?: continue
            val name = field.getAnnotation(BackupField::class.java)!!.value
            xml.startTag(null, name).text(value.toString()).endTag(null, name)
        }
        xml.endTag(null, ROOT)
        xml.endDocument()
        return writer.toString()
    }

    fun deserialize(text: String?): Any? {
        if (text.isNullOrEmpty()) return null
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(text))
        // nextTag skips the XML declaration and whitespace; require then throws
        // XmlPullParserException unless the first tag is the backup root.
        parser.nextTag()
        parser.require(XmlPullParser.START_TAG, null, ROOT)
        val type = Class.forName(parser.getAttributeValue(null, CLASS))
        // Two fields sharing an annotation value collapse to the later one.
        val fields = backupFields(type).associateBy { it.getAnnotation(BackupField::class.java)!!.value }
        require(fields.isNotEmpty()) { "no backup fields in $type" }
        // The item may have no no-arg constructor: build it from placeholder values, then set
        // every field that the text holds.
        val constructor = type.declaredConstructors.minByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        // A constructor taking (int, String, boolean) is called with (0, "", false); any other
        // parameter type gets null.
        val item = constructor.newInstance(*constructor.parameterTypes.map { placeholder(it) }.toTypedArray())
        // The loop stops at the root's end tag, where nextTag returns END_TAG. nextText also
        // consumes tags that match no field, so they are skipped.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            val field = fields[parser.name]
            val value = parser.nextText()
            if (field != null) field.set(item, parse(field.type, value))
        }
        return item
    }

    private fun backupFields(type: Class<*>): List<Field> =
        type.declaredFields.filter { it.isAnnotationPresent(BackupField::class.java) }.onEach { it.isAccessible = true }

    private fun placeholder(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Float.TYPE -> 0f
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        String::class.java -> ""
        else -> null
    }

    private fun parse(type: Class<*>, value: String): Any = when (type) {
        // toBoolean is true only for "true" in any letter case; malformed numbers throw
        // NumberFormatException.
        java.lang.Boolean.TYPE -> value.toBoolean()
        java.lang.Float.TYPE -> value.toFloat()
        java.lang.Integer.TYPE -> value.toInt()
        java.lang.Long.TYPE -> value.toLong()
        else -> value
    }

    companion object {
        private const val ROOT = "backup"
        private const val CLASS = "class"
    }
}
