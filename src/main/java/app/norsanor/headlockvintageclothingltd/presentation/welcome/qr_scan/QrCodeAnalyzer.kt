package app.norsanor.headlockvintageclothingltd.presentation.welcome.qr_scan

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class QrCodeAnalyzer {
    /**
     * Assigned only after bindToLifecycle returns; stays null if binding throws.
     */
    private var camera: Camera? = null

    companion object {
        /**
         * The analysis thread bound last. The camera provider is one per process, so it is shared
         * by every analyzer; the next binding shuts it down once unbindAll has freed it.
         */
        private var analysisExecutor: ExecutorService? = null
    }

    @Composable
    fun CameraPreview(onBarcodeScanned: (Barcode) -> Unit, modifier: Modifier = Modifier) {
        val lifeCycleOwner = LocalLifecycleOwner.current
        // remember keeps one ImageCapture across recompositions, so the same instance is bound
        // each time the camera starts.
        val imageCapture: ImageCapture = remember {
            ImageCapture.Builder().build()
        }
        // The factory creates the PreviewView once; the camera is started later, on the main
        // thread, after the provider future completes.
        AndroidView(
            modifier = modifier, factory = { context ->

                val previewView =
                    PreviewView(context)
                previewView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                previewView.scaleType = PreviewView.ScaleType.FILL_START

                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

                val listener: () -> Unit = {
                    startCamera(
                        context,
                        previewView,
                        lifeCycleOwner,
                        imageCapture,
                        onBarcodeScanned
                    )
                }

                // getMainExecutor -> run on the main UI thread
                val mainExecutor = ContextCompat.getMainExecutor(context)
                cameraProviderFuture.addListener(listener, mainExecutor)

                previewView

            })

    }

    /**
     * Binds preview, capture and analysis to the back camera for lifecycleOwner. CameraX then
     * starts and stops them as that lifecycle changes.
     */
    private fun startCamera(
        context: Context,
        previewView: PreviewView,
        lifecycleOwner: LifecycleOwner,
        imageCapture: ImageCapture,
        onBarcodeScanned: (Barcode) -> Unit
    ) {

        // Get ProcessCameraProvider to enable listener to when camera is ready
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        val listener = Runnable {

            // Once it is ready, we will need the ProcessCameraProvider wrapped in a future
            val cameraProvider = cameraProviderFuture.get()

            // Frames are analysed on this one thread, off the main thread and one after another.
            val executor = Executors.newSingleThreadExecutor()

            // Preview is a subclass of UseCase
            // Set previewView as surface provider
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

            // ImageAnalysis takes care of analysing each frame
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(
                    ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
                )
                .build()

            // We build the BarcodeScanner client that takes in a Mlkit Barcode Scanner Options Object
            val barcodeScannerOptions = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .enableAllPotentialBarcodes()
                .build()

            val barcodeScanner = BarcodeScanning.getClient(barcodeScannerOptions)

            // Add our custom analyser
            imageAnalysis.setAnalyzer(executor) { imageProxy ->
                processImageProxy(barcodeScanner, imageProxy, onBarcodeScanned)
            }

            // Declare and bind preview, capture and analysis
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA


            // Clearing earlier bindings first stops a second run of this listener from binding the
            // same use cases twice.
            try {
                // Unbind any bound camera before rebinding it
                cameraProvider.unbindAll()
                analysisExecutor?.shutdown()
                analysisExecutor = executor


                // Bind use cases to the camera
                camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner, cameraSelector,
                    preview, imageCapture, imageAnalysis
                )
            } catch (e: Exception) {
                println(e.message)
            }


        }

        // getMainExecutor -> run on the main UI thread
        val mainExecutor = ContextCompat.getMainExecutor(context)
        cameraProviderFuture.addListener(listener, mainExecutor)
    }

    // This is where our custom analyser kicks in
    // We pass in the Barcode Scanner client, the imageProxy frame provided, and
    // the onSuccess callback so that we can fire our result once the process is a success.
    @OptIn(markerClass = [ExperimentalGetImage::class])
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy,
        onSuccess: (Barcode) -> Unit
    ) {

        // Retrieve MediaImage from imageProxy for ML Kit
        val mediaImage = imageProxy.image


        if (mediaImage != null) {
            val inputImage = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees
            )

            // Scanning runs asynchronously. onSuccess gets only the first code found, and it runs
            // again for every later frame that holds a code, so callers see repeats.
            barcodeScanner.process(inputImage)

                // If barcode scanner process is successful, pass the first
                // barcode of the list to the onSuccess callback.
                .addOnSuccessListener { barcodes ->
                    barcodes.getOrNull(0)?.let { onSuccess(it) }
                }
                .addOnFailureListener {
                }
                .addOnCompleteListener {
                    // Runs after both success and failure. Closing the proxy frees the frame so
                    // ImageAnalysis can deliver another. Under KEEP_ONLY_LATEST, frames that
                    // arrive meanwhile are dropped.
                    imageProxy.image?.close()
                    imageProxy.close()
                }


        } else {
            imageProxy.close()
        }
    }
}
