/*
 * A node with left and right children that can refer to a ValueRange and a SpringBody.
 */
package app.physics;

import app.range.ValueRange;

public final class TreeNode {
    public ValueRange owner = null;
    public SpringBody body = null;
    public TreeNode left = null;
    public TreeNode right = null;
}
