package pe.brarivo.kmp.formvalidations.components

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.TimeZone
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import pe.brarivo.kmp.formvalidations.composableUtils.ComposableDateUtil
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.Res
import pe.brarivo.kmp.formvalidations.formvalidations.generated.resources.label_select_hour
import pe.brarivo.kmp.formvalidations.util.TimeUtil

/**
 * A composable date and time picker component that displays a text field and opens a date picker
 * dialog followed by a time picker dialog when clicked. The component handles date-time parsing,
 * formatting, and time zone considerations.
 *
 * This component provides a seamless date-time selection experience with the following workflow:
 * 1. User clicks on the text field
 * 2. A date picker dialog appears first
 * 3. After selecting a date, a time picker dialog appears automatically
 * 4. After confirming the time, the final date-time value is updated and passed to the onValueChange callback
 *
 * @param modifier The modifier for the underlying text field
 * @param value The current date-time value as an ISO string (e.g. "2023-12-31T23:59:59Z")
 * @param labelResource Optional string resource for the text field label
 * @param textStyle The style for the text in the text field
 * @param placeholderResource Optional string resource for the text field placeholder
 * @param colors The colors for the text field
 * @param singleLine Whether the text field should be single line
 * @param enabled Whether the text field is enabled for interaction
 * @param iconColor The color for the leading icon when no error is present
 * @param leadingIcon Optional leading icon for the text field
 * @param error Optional error message provider function that returns an error string when validation fails
 * @param onValueChange Callback invoked with the new date-time when a selection is made
 * @param onFocus Optional callback invoked when the field gains focus
 * @param onBlur Optional callback invoked when the field loses focus
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevsDateTimePicker(
    modifier: Modifier = Modifier,
    value: String,
    labelResource: StringResource? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderResource: StringResource? = null,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    singleLine: Boolean = true,
    enabled: Boolean = true,
    iconColor: Color = Color.Unspecified,
    leadingIcon: ImageVector? = null,
    error: (@Composable () -> String)? = null,
    onValueChange: (String) -> Unit,
    onFocus: (() -> Unit)? = null,
    onBlur: (() -> Unit)? = null,
){
    val timeZone = TimeZone.currentSystemDefault().id
    val showingDatePickerDialog = remember { mutableStateOf(false) }
    val showingTimePickerDialog = remember { mutableStateOf(false) }
    val selectedDateMillis = remember { mutableStateOf<Long?>(null) }

    // Because this is added to epoch milliseconds below, it must be an offset in milliseconds. It
    // is read once per composition for the instant of the current value, or for now.
    val offsetTimeZone = TimeUtil.getCurrentOffset(timeZone, TimeUtil.parseIsoToUtcMillis(value) ?: TimeUtil.getCurrentUTCMillis())

    // A blank value shows an empty field. Otherwise the ISO instant is shown in the system time
    // zone.
    val selectedDateTime = if (value.isNotBlank())
        ComposableDateUtil.formatDateTime(TimeUtil.parseIsoToUtcMillis(value), timeZone)
    else ""

    val interacciones = remember { MutableInteractionSource() }
    val focusRequester = remember { FocusRequester() }

    // A null result means no error. The same value drives the label colour, the icon tint, isError
    // and the message below the field.
    val errorMessage = if (error != null) error() else null
    // The collector is rebuilt when the callbacks change, and the effect below restarts with it.
    val collectFocusEvents = remember(onFocus, onBlur) {
        suspend {
            // Focus changes are forwarded to the callbacks; a tap on the field opens the date dialog
            interacciones.interactions.collect { interaction ->
                when (interaction) {
                    is FocusInteraction.Focus -> onFocus?.invoke()
                    is FocusInteraction.Unfocus -> onBlur?.invoke()
                    is PressInteraction.Release -> {
                        // Release is used rather than Press so the dialog opens only after a
                        // completed tap. The field is read-only, so this is the only way to change
                        // the value.
                        showingDatePickerDialog.value = true
                    }
                }
            }
        }
    }

    LaunchedEffect(interacciones, collectFocusEvents) {
        collectFocusEvents()
    }

    Column {
        // The no-op onValueChange and readOnly mean the text only changes through the dialogs, via
        // the outer onValueChange.
        TextField(
            value = selectedDateTime,
            onValueChange = { },
            modifier = modifier.focusRequester(focusRequester),
            enabled = enabled,
            readOnly = true,
            textStyle = textStyle,
            label = labelResource?.let {
                @Composable {
                    Text(
                        text = stringResource(labelResource),
                        color = if (errorMessage == null) Color.Unspecified else MaterialTheme.colorScheme.error
                    )
                }
            },
            placeholder = @Composable {
                // The placeholder slot is always supplied and shows an empty string when no
                // resource is given.
                Text(placeholderResource?.let { stringResource(it) } ?: "")
            },
            leadingIcon = leadingIcon?.let{
                {
                    Icon(
                        imageVector = it,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (errorMessage == null) iconColor else MaterialTheme.colorScheme.error,
                    )
                }
            },
            isError = errorMessage != null ,
            singleLine = singleLine,
            interactionSource = interacciones,
            colors = colors
        )

        if (errorMessage!= null) {
            // The message is limited to one line, so longer text is cut off.
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
    }

    // The pickers are composed only while one of the two flags is set. Dismissing a dialog clears
    // only its own flag.
    if (showingDatePickerDialog.value || showingTimePickerDialog.value) {
        // The surface is 400dp wide while the date picker is capped at 350dp, leaving room for the
        // 16dp padding.
        Surface(modifier = Modifier.width(400.dp)) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                if (showingDatePickerDialog.value) {
                    val currentUtcMillis = TimeUtil.parseIsoToUtcMillis(value)
                        ?: TimeUtil.getCurrentUTCMillis()
                    // DatePicker reads its millis as a UTC calendar day, so the local offset is
                    // added to make it show the local date. For example, 23:30Z with a +2h offset
                    // (7,200,000) becomes 01:30, so the next day is shown.
                    val initialMillisLocal = currentUtcMillis + offsetTimeZone
                    val datePickerState = rememberDatePickerState(
                        initialSelectedDateMillis = initialMillisLocal,
                        initialDisplayedMonthMillis = initialMillisLocal
                    )
                    DatePickerDialog(
                        onDismissRequest = remember { { showingDatePickerDialog.value = false } },
                        confirmButton = {
                            val confirmationHandler = remember(datePickerState, offsetTimeZone) {
                                {
                                    // The picker returns UTC midnight of the chosen day, kept as
                                    // the local clock reading of that midnight. The time dialog
                                    // adds the time and turns it into an instant with the zone's
                                    // offset for that date. OK is enabled only while a day is
                                    // selected.
                                    datePickerState.selectedDateMillis?.let { millisLocal ->
                                        selectedDateMillis.value = millisLocal
                                    }
                                    showingDatePickerDialog.value = false
                                    // Both flags change in the same handler, so the date dialog
                                    // closes as the time dialog opens and the two never show
                                    // together.
                                    showingTimePickerDialog.value = true
                                }
                            }
                            TextButton(
                                onClick = confirmationHandler,
                                enabled = datePickerState.selectedDateMillis != null
                            ) {
                                Text("OK")
                            }
                        },
                        dismissButton = {
                            TextButton(
                                onClick = remember { { showingDatePickerDialog.value = false } }
                            ) {
                                Text("CANCEL")
                            }
                        }
                    ) {
                        DatePicker(
                            state = datePickerState,
                            modifier = Modifier.sizeIn(maxWidth = 350.dp),
                            title = {
                                Text("Select date", modifier = Modifier.padding(16.dp))
                            },
                        )
                    }
                }

                if (showingTimePickerDialog.value) {
                    // The initial hour and minute come from the current value in the local zone,
                    // or from now, and not from the day just picked.
                    val initialMillis = TimeUtil.parseIsoToUtcMillis(value) ?: TimeUtil.getCurrentUTCMillis()
                    var savedTime = TimeUtil.parseUtcMillisToLocalTimeTri(
                        initialMillis,
                        timeZone
                    )
                    val timePickerState = rememberTimePickerState(
                        initialHour = savedTime.first,
                        initialMinute = savedTime.second,
                        // The time picker uses a 12-hour clock.
                        is24Hour = false
                    )
                    // DatePickerDialog is reused here only as a host providing the OK and CANCEL
                    // slots around the TimePicker.
                    DatePickerDialog(
                        onDismissRequest = remember { { showingTimePickerDialog.value = false } },
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    savedTime = Triple(
                                        timePickerState.hour,
                                        timePickerState.minute,
                                        0
                                    )
                                    val assignedPickerTime = TimeUtil.parseTriToMillis(savedTime).toLong()
                                    selectedDateMillis.value = selectedDateMillis.value!! + assignedPickerTime
                                    onValueChange(TimeUtil.parseMillisToIso(TimeUtil.parseLocalMillisToUtcMillis(selectedDateMillis.value!!, timeZone)))
                                    showingTimePickerDialog.value = false
                                }
                            ){
                                Text("OK")
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = remember { { showingTimePickerDialog.value = false } }) {
                                Text("CANCEL")
                            }
                        }
                    ) {
                        // The dialog hosts its content in a Box, so the Column keeps the title above the picker.
                        Column {
                            Text(
                                text = stringResource(Res.string.label_select_hour),
                                modifier = Modifier.padding(16.dp),
                                style = MaterialTheme.typography.labelLarge
                            )
                            TimePicker(
                                state = timePickerState,
                                modifier = Modifier.fillMaxWidth(),
                                layoutType = TimePickerLayoutType.Vertical
                            )
                        }
                    }
                }
            }
        }
    }
}
