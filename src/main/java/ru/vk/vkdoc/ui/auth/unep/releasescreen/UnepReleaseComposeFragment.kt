/*
 * Hosts the UNEP release screen. On view creation it asks for storage read and write permissions
 * and starts the view model's store observation with the screen width in pixels. The preview file
 * is initialized once the permission dialog ends, whichever way it ends, so the preview never
 * waits on a grant.
 */
package ru.vk.vkdoc.ui.auth.unep.releasescreen

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import dev.marcelpinto.permissionktx.registerForMultiplePermissionResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment
import ru.vk.vkdoc.utils.getScreenWidthPx

/**
 * UNEP release screen
 */
class UnepReleaseComposeFragment : BaseComposeFragment<UnepReleaseViewModel>() {

    override val viewModel: UnepReleaseViewModel by viewModel()


    private val filePermissionRequest = registerForMultiplePermissionResult(
        permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    ) { permissions: Map<String, Boolean> ->
        if (permissions.isNotEmpty()) {
            for (entry in permissions.entries) {
            }
        }
        // The preview is initialized whatever the permission result is
        viewModel.initPreviewFile()
    }

    @Composable
    override fun ScreenComposable() {
        UnepReleaseScreen(viewModel = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back to this screen asks again and reruns
        // the preview setup.
        filePermissionRequest.launchUnit()
        viewModel.observeStoreState(
            getScreenWidthPx()
        )
    }
}
