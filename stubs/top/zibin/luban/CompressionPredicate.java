// Stand-in for Luban (Curzibn) CompressionPredicate: decides from a path whether an image is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
