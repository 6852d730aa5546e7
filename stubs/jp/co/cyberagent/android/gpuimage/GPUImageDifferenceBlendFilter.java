// Stand-in for the GPUImage difference blend filter: holds its second input; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {
}
