// Stand-in for the seedling card SDK's convertors (com.oplus.pantanal.seedling.convertor): options to JSON.
package com.oplus.pantanal.seedling.convertor

import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import org.json.JSONObject

interface Convertor {
    fun from(value: Any?): Any?
}

class JsonToSeedlingCardOptionsConvertor : Convertor {
    override fun from(value: Any?): Any? = (value as? SeedlingCardOptions)?.let { JSONObject(it.options) }
}

object ConvertorFactory {
    fun get(type: Class<*>): Convertor = type.getDeclaredConstructor().newInstance() as Convertor
}
