// Stand-in for the GPUImage color burn blend filter: holds its second input; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
}
