// Stand-in for the GPUImage color blend filter: holds its second input; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
}
