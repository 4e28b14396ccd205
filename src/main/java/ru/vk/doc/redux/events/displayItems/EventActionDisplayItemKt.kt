/*
 * Reports whether a batch upload is complete: every required block has a file, or, when none are
 * required, at least one file exists.
 */
package ru.vk.doc.redux.events.displayItems

fun List<UploadBatchEventAction.UploadBlockDisplayItem>.checkAllNeededFilesLoaded(): Boolean {
    val required = filter { it.uploadFileDisplayItem.isRequired }
    return required.isNotEmpty() && required.all { it.file != null } ||
        this.none { it.uploadFileDisplayItem.isRequired } && this.count { it.file != null } > 0
}
