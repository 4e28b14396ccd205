/*
 * Formats a number of seconds as zero-padded mm:ss, or hh:mm:ss once there is at least an hour.
 */
package ru.vk.doc.utils.textformatter

class TimerTextFormatter {
	companion object {

		fun calculateTime(time: Int): String {
			val hours = time / 3600
			val minutes = time % 3600 / 60
			val seconds = time % 3600 % 60
			val minutesCalculate = if (minutes / 10 < 1) "0$minutes" else "$minutes"
			val secondsCalculate = if (seconds / 10 < 1) "0$seconds" else "$seconds"
			val hoursCalculate = if (hours / 10 < 1) "0$hours" else "$hours"


			// For example, 125 gives "02:05" and 3725 gives "01:02:05". Hours are not wrapped, so
			// 100 hours prints as "100:00:00".
			return if (hours == 0) "$minutesCalculate:$secondsCalculate" else "$hoursCalculate:$minutesCalculate:$secondsCalculate"
		}

	}
}
