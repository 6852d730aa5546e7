// Stand-in for the GPUImage sketch filter: nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSketchFilter extends GPUImageFilter {
}
