/*
 * Declares one lazily built StringResource per string key as an extension property on Res.string.
 * Each one points at a byte span of a single commonMain .cvr file under the MD prefix.
 * _collectCommonMainString0Resources registers all thirty-one by key. A property is built on its
 * first read and then reused, so loading the file does not build any of them, but calling the
 * collector builds them all at once. A string is reached either through its property or by name
 * through the map the collector fills, and both routes yield the same instance.
 */
package pe.brarivo.kmp.formvalidations.formvalidations.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below. Each item's path is this prefix plus
 * values/strings.commonMain.cvr, so if the prefix does not match where the packaged file sits, no
 * entry here points at a real file.
 */
private const val MD: String = "composeResources/pe.brarivo.kmp.formvalidations.formvalidations.generated.resources/"

/**
 * The lazy delegate creates the StringResource on first access and returns that same object on
 * every later read.
 */
internal val Res.string.cyclone: StringResource by lazy {
      // The first argument is the key with a string: prefix and the second is the bare key. The
      // ResourceItem has an empty qualifier set and is the only item in its set, so there is no
      // other entry to pick for any locale or qualifier. Its two numbers are the entry's offset
      // and length in the .cvr file, here bytes 168 through 194.
      StringResource("string:cyclone", "cyclone", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168, 27)
      ))
    }

/**
 * Offset 196 equals 168 + 27 + 1, so the spans sit back to back with one byte between them.
 * Changing one entry's length without moving every later offset would make spans overlap or cut
 * into neighbouring entries.
 */
internal val Res.string.exception_pagination_error: StringResource by lazy {
      StringResource("string:exception_pagination_error", "exception_pagination_error", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 196, 82)
      ))
    }

/**
 * Properties are ordered by key, not by offset. This entry starts at 368, while
 * label_formatted_datetime, declared after it, lies earlier at 279 through 366. Offsets therefore
 * cannot be assumed to rise down the file.
 */
internal val Res.string.label_formatted_date: StringResource by lazy {
      StringResource("string:label_formatted_date", "label_formatted_date", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 368, 56)
      ))
    }

/**
 * 279 + 88 − 1 = 366 is this entry's last byte. That leaves byte 367 as the gap before
 * label_formatted_date begins at 368.
 */
internal val Res.string.label_formatted_datetime: StringResource by lazy {
      StringResource("string:label_formatted_datetime", "label_formatted_datetime", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 279, 88)
      ))
    }

internal val Res.string.label_select_date: StringResource by lazy {
      StringResource("string:label_select_date", "label_select_date", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 425, 49)
      ))
    }

internal val Res.string.label_select_hour: StringResource by lazy {
      StringResource("string:label_select_hour", "label_select_hour", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 475, 45)
      ))
    }

/**
 * From here down to validator_this_value, each entry starts exactly one byte after the previous
 * declared entry ends, apart from the two max and min pairs.
 */
internal val Res.string.labels_cancel: StringResource by lazy {
      StringResource("string:labels_cancel", "labels_cancel", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 521, 33)
      ))
    }

internal val Res.string.labels_close: StringResource by lazy {
      StringResource("string:labels_close", "labels_close", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 555, 28)
      ))
    }

internal val Res.string.labels_confirm: StringResource by lazy {
      StringResource("string:labels_confirm", "labels_confirm", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 584, 34)
      ))
    }

internal val Res.string.labels_empty: StringResource by lazy {
      StringResource("string:labels_empty", "labels_empty", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 619, 44)
      ))
    }

internal val Res.string.labels_error_occurred: StringResource by lazy {
      StringResource("string:labels_error_occurred", "labels_error_occurred", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 664, 53)
      ))
    }

internal val Res.string.labels_hide_password: StringResource by lazy {
      StringResource("string:labels_hide_password", "labels_hide_password", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 718, 56)
      ))
    }

internal val Res.string.labels_ok: StringResource by lazy {
      StringResource("string:labels_ok", "labels_ok", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 775, 21)
      ))
    }

internal val Res.string.labels_save: StringResource by lazy {
      StringResource("string:labels_save", "labels_save", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 797, 31)
      ))
    }

internal val Res.string.labels_show_password: StringResource by lazy {
      StringResource("string:labels_show_password", "labels_show_password", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 829, 56)
      ))
    }

internal val Res.string.labels_try_again: StringResource by lazy {
      StringResource("string:labels_try_again", "labels_try_again", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 886, 48)
      ))
    }

internal val Res.string.open_github: StringResource by lazy {
      StringResource("string:open_github", "open_github", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 935, 35)
      ))
    }

/**
 * At 15 bytes this is the shortest span here. Sizes count bytes of the stored entry in the .cvr
 * file, so they need not equal the length of the text that is finally shown.
 */
internal val Res.string.run: StringResource by lazy {
      StringResource("string:run", "run", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 971, 15)
      ))
    }

internal val Res.string.stop: StringResource by lazy {
      StringResource("string:stop", "stop", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 987, 20)
      ))
    }

internal val Res.string.theme: StringResource by lazy {
      StringResource("string:theme", "theme", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1008, 21)
      ))
    }

/**
 * The validator_ keys start here. Their offsets rise with declaration order from 1030 onward,
 * except where the max and min pairs swap.
 */
internal val Res.string.validator_email: StringResource by lazy {
      StringResource("string:validator_email", "validator_email", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1030, 59)
      ))
    }

internal val Res.string.validator_is_date: StringResource by lazy {
      StringResource("string:validator_is_date", "validator_is_date", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1090, 69)
      ))
    }

internal val Res.string.validator_is_number: StringResource by lazy {
      StringResource("string:validator_is_number", "validator_is_number", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1160, 59)
      ))
    }

/**
 * Declared before validator_max_length but stored after it. That entry covers 1220 through 1299,
 * and this one begins at 1301.
 */
internal val Res.string.validator_max: StringResource by lazy {
      StringResource("string:validator_max", "validator_max", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1301, 69)
      ))
    }

/**
 * 1220 + 80 − 1 = 1299, one byte short of validator_max's offset 1301, which keeps the one-byte
 * gap between the two swapped entries.
 */
internal val Res.string.validator_max_length: StringResource by lazy {
      StringResource("string:validator_max_length", "validator_max_length", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1220, 80)
      ))
    }

/**
 * The same swap as the max pair: validator_min_length occupies 1371 through 1450, and this entry
 * begins at 1452.
 */
internal val Res.string.validator_min: StringResource by lazy {
      StringResource("string:validator_min", "validator_min", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1452, 69)
      ))
    }

internal val Res.string.validator_min_length: StringResource by lazy {
      StringResource("string:validator_min_length", "validator_min_length", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1371, 80)
      ))
    }

internal val Res.string.validator_passwords_must_match: StringResource by lazy {
      StringResource("string:validator_passwords_must_match", "validator_passwords_must_match", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1522, 62)
      ))
    }

internal val Res.string.validator_regex: StringResource by lazy {
      StringResource("string:validator_regex", "validator_regex", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1585, 47)
      ))
    }

internal val Res.string.validator_required: StringResource by lazy {
      StringResource("string:validator_required", "validator_required", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1633, 50)
      ))
    }

/**
 * 1684 + 44 − 1 = 1727 is the highest end byte of any entry here, so this is the last span in
 * offset order.
 */
internal val Res.string.validator_this_value: StringResource by lazy {
      StringResource("string:validator_this_value", "validator_this_value", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1684, 44)
      ))
    }

/**
 * Fills the given map from bare key to resource. Reading each property forces its lazy
 * initializer, so after this call every StringResource in the file exists. Building one only
 * stores the key and item, and nothing is read from the .cvr file at that point. put replaces any
 * earlier value under the same key. Each key here appears once and matches its property name and
 * the second StringResource argument. The annotation requires callers to opt in to
 * InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("cyclone", Res.string.cyclone)
  map.put("exception_pagination_error", Res.string.exception_pagination_error)
  map.put("label_formatted_date", Res.string.label_formatted_date)
  map.put("label_formatted_datetime", Res.string.label_formatted_datetime)
  map.put("label_select_date", Res.string.label_select_date)
  map.put("label_select_hour", Res.string.label_select_hour)
  map.put("labels_cancel", Res.string.labels_cancel)
  map.put("labels_close", Res.string.labels_close)
  map.put("labels_confirm", Res.string.labels_confirm)
  map.put("labels_empty", Res.string.labels_empty)
  map.put("labels_error_occurred", Res.string.labels_error_occurred)
  map.put("labels_hide_password", Res.string.labels_hide_password)
  map.put("labels_ok", Res.string.labels_ok)
  map.put("labels_save", Res.string.labels_save)
  map.put("labels_show_password", Res.string.labels_show_password)
  map.put("labels_try_again", Res.string.labels_try_again)
  map.put("open_github", Res.string.open_github)
  map.put("run", Res.string.run)
  map.put("stop", Res.string.stop)
  map.put("theme", Res.string.theme)
  map.put("validator_email", Res.string.validator_email)
  map.put("validator_is_date", Res.string.validator_is_date)
  map.put("validator_is_number", Res.string.validator_is_number)
  // Put in declaration order like the rest, so validator_max goes in before validator_max_length
  // even though its bytes lie later in the file.
  map.put("validator_max", Res.string.validator_max)
  map.put("validator_max_length", Res.string.validator_max_length)
  map.put("validator_min", Res.string.validator_min)
  map.put("validator_min_length", Res.string.validator_min_length)
  map.put("validator_passwords_must_match", Res.string.validator_passwords_must_match)
  map.put("validator_regex", Res.string.validator_regex)
  map.put("validator_required", Res.string.validator_required)
  // The last put. The map ends with one entry per property above, thirty-one in all, if it held
  // none of these keys beforehand.
  map.put("validator_this_value", Res.string.validator_this_value)
}
