/*
 * Groups Lottie content items into one render-tree node, applying an optional shared Transform to
 * their matrix and opacity. Construction turns data models into Content objects, takes the first
 * TransformData as the transform, and lets modifier contents absorb the items around them.
 * Drawing, bounds and path building walk the children from last to first. Each of these composes
 * into the shared matrix field as scratch space. Key-path lookups descend through this group into
 * child elements.
 */
package quatevio;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingContent, PathContent, ContentModel, KeyPathElement {

    /**
     * Scratch matrix shared by getBounds, draw and getPath; each overwrites it before use.
     */
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF childBounds = new RectF();

    public final String name;

    public final LottieDrawable lottieDrawable;
    public final List<Content> contents;

    public Transform transform;

    public final boolean hidden;

    /**
     * Filled on the first getPathContents call and kept afterwards, so later changes to contents
     * are not reflected in it.
     */
    public List<PathContent> pathContents;

    public Paint layerPaint = new LayerPaint();
    public RectF layerBounds = new RectF();

    public ContentGroup(LottieDrawable lottieDrawable, LottieComposition composition, ContentGroupData contentGroup) {
        this(
                lottieDrawable,
                composition,
                contentGroup.name,
                contentGroup.hidden,
                createContents(
                        lottieDrawable,
                        composition,
                        contentGroup.items),
                findTransform(contentGroup.items));
    }

    public ContentGroup(LottieDrawable lottieDrawable, LottieComposition composition, String name, boolean hidden, List<Content> contents, TransformData transformData) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        // Without TransformData, matrices pass through unchanged and the parent alpha is kept. The
        // listener registration routes transform animation changes to onValueChanged, which
        // invalidates the drawable.
        if (transformData != null) {
            transform = new Transform(transformData);
            transform.addAnimationsTo(composition);
            transform.addListener(this);
        }


        // Collecting from the end stores the modifiers in reverse order. The second loop walks
        // that list backwards, so absorbContent runs on the modifiers in their front-to-back
        // order, each getting an iterator positioned past the last content.
        List<ModifierContent> animatedFilters = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof ModifierContent) {
                animatedFilters.add((ModifierContent) content);
            }
        }
        for (int i = animatedFilters.size() - 1; i >= 0; i--) {
            animatedFilters.get(i).absorbContent(contents.listIterator(contents.size()));
        }
    }

    /**
     * Models whose toContent returns null are dropped, so the result can be shorter than the
     * input.
     */
    private static List<Content> createContents(LottieDrawable lottieDrawable, LottieComposition comp, List<ContentDataModel> contents) {
        List<Content> newContents = new ArrayList<>(contents.size());
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i).toContent(lottieDrawable, comp);
            if (content != null) {
                newContents.add(content);
            }
        }
        return newContents;
    }

    /**
     * Only the first TransformData counts; with none, null means the group is untransformed.
     */
    private static TransformData findTransform(List<ContentDataModel> contents) {
        for (int i = 0; i < contents.size(); i++) {
            ContentDataModel model = contents.get(i);
            if (model instanceof TransformData) {
                return (TransformData) model;
            }
        }
        return null;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.matrix.set(parentMatrix);
        if (transform != null) {
            this.matrix.preConcat(transform.getMatrix());
        }

        childBounds.set(0f, 0f, 0f, 0f);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(
                        childBounds,
                        matrix,
                        applyParents
                );
                // outBounds is only grown here, never cleared, so callers reset it first, as draw
                // does with layerBounds.
                outBounds.union(childBounds);
            }
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Each child, from last to first, is told that the contents before it are everything
        // before the group plus the children already visited, and the contents after it are the
        // earlier children. With three children and nothing before: c2 gets before [] and after
        // [c0,c1], c1 gets [c2] and [c0], and c0 gets [c2,c1] and [].
        List<Content> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());

        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    public List<PathContent> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // A group named __container is transparent to key paths: it never rejects, adds no key and
        // is never itself a match, but its children are still searched.
        if (!keyPath.matches(name, depth) && !"__container".equals(name)) {
            return;
        }

        if (!"__container".equals(name)) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(name);
            if (keyPath.fullyResolvesTo(name, depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(name, depth)) {
            // The depth advances by however much the key path reports this name consumed, so
            // children are matched against the following path segment when one applies.
            int newDepth = depth + keyPath.incrementDepthBy(name, depth);
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Only the transform accepts value callbacks; without one the callback is dropped.
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // Opacity is a 0–100 percentage scaling the inherited 0–255 alpha; for example, 50
            // with a parent alpha of 200 gives 100. A missing opacity animation counts as 100.
            parentAlpha = (int)
                    ((((transform.opacity == null ? 100 : transform.opacity.getValue()) / 100f) * parentAlpha) / 255f
                            * 255);
        }

        boolean isolated = false;
        if (lottieDrawable.applyingOpacityToLayers) {
            // Counting stops at two drawing children, the most the isolation test below needs.
            int contentsWithContentsCount = 0;
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof DrawingContent) {
                    contentsWithContentsCount++;
                    if (contentsWithContentsCount >= 2) {
                        break;
                    }
                }
            }


            // Two or more drawing children under a translucent alpha share one offscreen layer
            if (contentsWithContentsCount >= 2 && parentAlpha != 255) {
                isolated = true;
            }
        }

        // The bounds start empty because getBounds only unions into them. Saving a layer with the
        // group alpha makes overlapping children blend once, instead of each being faded
        // separately.
        if (isolated) {
            layerBounds.set(0, 0, 0, 0);
            getBounds(layerBounds, matrix, true);

            layerPaint.setAlpha(parentAlpha);
            DrawingUtils.saveLayerCompat(canvas, layerBounds, layerPaint);
        }

        // Inside the layer, children draw fully opaque because the layer paint applies the alpha;
        // otherwise each child receives the group alpha directly.
        int childAlpha = isolated ? 255 : parentAlpha;
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, this.matrix, childAlpha);
            }
        }

        if (isolated) {
            canvas.restore();
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The path uses only this group's own transform, not a parent matrix, and a hidden group
        // yields an empty path.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }
}
