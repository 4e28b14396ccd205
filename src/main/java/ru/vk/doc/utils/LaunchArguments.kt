/*
 * Pairs each launch mode with the string flag held in its value.
 */
package ru.vk.doc.utils

enum class LaunchArguments(val value: String) {
    UI_TEST_RUNNING("UITests"),
    PASS_LOGIN("passLogin"),
    MOCK_INVITE_CODE("mockInviteCode")
}
