/*
 * Wraps one named SharedPreferences file, resolved through Koin, with typed getters and setters, a
 * nullable boolean read and JSON object storage through either Moshi or kotlinx.serialization.
 * Subclasses supply fileName, and the preferences, Moshi and Json instances are injected lazily,
 * so nothing is resolved until first use. Each write takes a fresh editor and applies it
 * asynchronously, except purge, which commits. Logging calls all go to log, which does nothing.
 */
package com.valsaro.datarepository.sharedpreferences

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.squareup.moshi.Moshi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

abstract class BaseSharedPreferences : KoinComponent {
	companion object {
		const val DEFAULT_BOOLEAN = false
		const val DEFAULT_FLOAT = -1.0f
		const val DEFAULT_INTEGER = -1
		const val DEFAULT_LONG = -1L
		val DEFAULT_STRING: String? = null
	}

	abstract val fileName: String?
	private val logPrefix: String = "<SharedPreferences> $fileName. %s."

	/**
	 * fileName is passed as the Koin parameter, so each subclass gets the preferences file for its
	 * own name.
	 */
	private val sharedPreferencesLazy: Lazy<SharedPreferences> = inject<SharedPreferences> { parametersOf(fileName) }
	val sharedPreferences: SharedPreferences by sharedPreferencesLazy

	private val moshiLazy: Lazy<Moshi> = inject()
	val moshi: Moshi by moshiLazy

	private val jsonLazy: Lazy<Json> = inject()
	val json: Json by jsonLazy

	/**
	 * Each read creates a new Editor, so a change must be chained and applied on the same
	 * instance; a put on one access and apply on another loses the change.
	 */
	val editor: SharedPreferences.Editor
		get() = sharedPreferences.edit()

	/**
	 * Returns null for a missing key, so absence can be told apart from a stored false.
	 */
	fun getBoolean(key: String): Boolean? = if (sharedPreferences.contains(key)) {
		getBoolean(key, DEFAULT_BOOLEAN)
	} else {
		null
	}

	/**
	 * Unlike getBoolean, a missing key here is indistinguishable from a stored -1.0f; the same
	 * holds for getInt, getLong and getString with their defaults.
	 */
	fun getFloat(key: String): Float = getFloat(key, DEFAULT_FLOAT)

	fun getInt(key: String): Int = getInt(key, DEFAULT_INTEGER)

	fun getLong(key: String): Long = getLong(key, DEFAULT_LONG)

	fun getString(key: String): String? = getString(key, DEFAULT_STRING)

	fun getBoolean(key: String, defaultValue: Boolean): Boolean =
		sharedPreferences
			.getBoolean(key, defaultValue)
			.also { log(String.format("getBoolean ('key': %s, 'return value': %s)", key, it)) }

	fun getFloat(key: String, defaultValue: Float): Float =
		sharedPreferences
			.getFloat(key, defaultValue)
			.also { log(String.format("getFloat ('key': %s, 'return value': %s)", key, it)) }


	fun getInt(key: String, defaultValue: Int): Int =
		sharedPreferences
			.getInt(key, defaultValue)
			.also { log(String.format("getInt ('key': %s, 'return value': %s)", key, it)) }

	@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
	fun getLong(key: String, defaultValue: Long): Long =
		sharedPreferences
			.getLong(key, defaultValue)
			.also { log(String.format("getLong ('key': %s, 'return value': %s)", key, it)) }

	fun getString(key: String, defaultValue: String?): String? =
		sharedPreferences
			.getString(key, defaultValue)
			.also { log(String.format("getString ('key': %s, 'return value': %s)", key, it)) }


	inline fun <reified T> getData(key: String, moshiLegacy : Boolean = true): T? {
		val jsonString = sharedPreferences.getString(key, null)
		// A missing key yields null without decoding, and any decoding exception also yields null,
		// so corrupt data reads as absent.
		return try {
			jsonString?.run {
				// The flag must match the one used by putData for this key, since the two formats
				// are decoded by different libraries.
				if (moshiLegacy) moshi.adapter(T::class.java).fromJson(jsonString)
				else json.decodeFromString<T>(jsonString)
			}
		} catch (e: Exception) {
			log("failure during getting data for key: $key")
			null
		}
	}

	fun contains(key: String?): Boolean {
		// An empty key returns false without a lookup, while a null key is passed on to the
		// preferences.
		if (key != null && key.isEmpty()) return false
		return sharedPreferences.contains(key)
	}

	inline fun <reified T> putData(key: String, data: T, moshiLegacy : Boolean = true) {
		try {
			val jsonString = if (moshiLegacy) moshi.adapter(T::class.java).toJson(data)
			else json.encodeToString<T>(data)
			editor.putString(key, jsonString).apply()
		} catch (e: Exception) {
			log("failure during saving data for key: $key")
		}
	}

	fun log(operation: String) {
		// No-op.
	}

	fun purge() {
		log("Clearing all stored data.")
		// commit writes synchronously, so the file is cleared before purge returns, unlike the
		// apply calls elsewhere.
		editor.clear()?.commit()
	}

	fun putBoolean(key: String, value: Boolean) {
		log(String.format("putBoolean ('key': %s, 'value': %s)", key, value))
		editor.putBoolean(key, value)?.apply()
	}

	fun putFloat(key: String, value: Float) {
		log(String.format("putFloat ('key': %s, 'value': %s)", key, value))
		editor.putFloat(key, value)?.apply()
	}

	fun putInt(key: String, value: Int) {
		log(String.format("putInt ('key': %s, 'value': %s)", key, value))
		editor.putInt(key, value)?.apply()
	}

	@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
	fun putLong(key: String, value: Long) {
		log(String.format("putLong ('key': %s, 'value': %s)", key, value))
		editor.putLong(key, value)?.apply()
	}

	@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
	fun putString(key: String, value: String?) {
		log(String.format("putString ('key': %s, 'value': %s)", key, value))
		// On SharedPreferences a null value removes the key.
		editor.putString(key, value)?.apply()
	}

	fun remove(key: String?) {
		// Null or empty keys are ignored without any effect.
		if (key != null && key.isNotEmpty()) {
			editor.remove(key)?.apply()
		}
	}
}
