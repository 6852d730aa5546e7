// Stand-in for the GPUImage filter base class: holds settings only; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
    public GPUImageFilter() {
    }
}
