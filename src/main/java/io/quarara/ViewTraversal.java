/*
 * Walks a view tree depth-first and collects into a set each view the visitor accepts; children
 * are visited before their parent.
 */
package io.quarara;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public abstract class ViewTraversal {
  public static Set traverse(View v, Visitor visitor, Set views) {
    if (v instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) v;
      for (int i = 0; i < vg.getChildCount(); i++) {
        traverse(vg.getChildAt(i), visitor, views);
      }
    }
    if (visitor.visit(v)) {
      views.add(v);
    }
    return views;
  }

  public static Set traverseById(View v, String id, Visitor visitor) {
    if (id == null) {
      return traverse(v, visitor, new HashSet());
    }
    // The id name is looked up in the app's own package; if findViewById finds no view, an empty
    // set is returned rather than the whole tree being walked.
    int resId = v.getResources().getIdentifier(id, "id", v.getContext().getPackageName());
    View target = v.findViewById(resId);
    if (target == null) {
      return new HashSet();
    }
    return traverse(target, visitor, new HashSet());
  }

  public interface Visitor {
    boolean visit(View v);
  }
}
