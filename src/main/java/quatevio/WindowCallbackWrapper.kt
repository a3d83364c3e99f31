/*
 * Wraps a window's callback so extra code can run on content changes. Every Window.Callback method
 * forwards straight to the delegate, except onContentChanged, which first runs the registered
 * listeners. Each listener returns whether it should stay registered, and returning false removes
 * it right after its call, so one-shot hooks are possible. Listeners always run before the
 * delegate sees the change.
 */
package quatevio

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import androidx.annotation.RequiresApi

internal class WindowCallbackWrapper(val delegate: Window.Callback) : Window.Callback {

  /**
   * Listeners run in the order they were added, once per content change. One that keeps returning
   * true runs again on every later change.
   */
  val listeners = mutableListOf<() -> Boolean>()

  override fun onContentChanged() {
    // Runs every listener and drops the ones that no longer want to be called
    listeners.removeAll { listener -> !listener() }

    // The delegate is called after the listeners, even when every listener was removed, so the
    // original callback still receives each content change.
    delegate.onContentChanged()
  }

  /**
   * All the remaining methods forward unchanged and return the delegate's result, so handled or
   * consumed flags keep their meaning.
   */
  override fun dispatchGenericMotionEvent(event: MotionEvent?) = delegate.dispatchGenericMotionEvent(event)

  override fun dispatchKeyEvent(event: KeyEvent?) = delegate.dispatchKeyEvent(event)

  override fun dispatchKeyShortcutEvent(event: KeyEvent?) = delegate.dispatchKeyShortcutEvent(event)

  override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?) = delegate.dispatchPopulateAccessibilityEvent(event)

  override fun dispatchTouchEvent(event: MotionEvent?) = delegate.dispatchTouchEvent(event)

  override fun dispatchTrackballEvent(event: MotionEvent?) = delegate.dispatchTrackballEvent(event)

  override fun onActionModeFinished(mode: ActionMode?) = delegate.onActionModeFinished(mode)

  override fun onActionModeStarted(mode: ActionMode?) = delegate.onActionModeStarted(mode)

  override fun onAttachedToWindow() = delegate.onAttachedToWindow()

  override fun onCreatePanelMenu(featureId: Int, menu: Menu) = delegate.onCreatePanelMenu(featureId, menu)

  override fun onCreatePanelView(featureId: Int) = delegate.onCreatePanelView(featureId)

  override fun onDetachedFromWindow() = delegate.onDetachedFromWindow()

  override fun onMenuItemSelected(featureId: Int, item: MenuItem) = delegate.onMenuItemSelected(featureId, item)

  override fun onMenuOpened(featureId: Int, menu: Menu) = delegate.onMenuOpened(featureId, menu)

  override fun onPanelClosed(featureId: Int, menu: Menu) = delegate.onPanelClosed(featureId, menu)

  override fun onPreparePanel(featureId: Int, view: View?, menu: Menu) = delegate.onPreparePanel(featureId, view, menu)

  /**
   * This overload exists only from API 23, and the annotation marks the forward to the delegate as
   * needing that level.
   */
  @RequiresApi(23)
  override fun onSearchRequested(searchEvent: SearchEvent?) = delegate.onSearchRequested(searchEvent)

  override fun onSearchRequested() = delegate.onSearchRequested()

  override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) = delegate.onWindowAttributesChanged(attrs)

  override fun onWindowFocusChanged(hasFocus: Boolean) = delegate.onWindowFocusChanged(hasFocus)

  override fun onWindowStartingActionMode(callback: ActionMode.Callback?) = delegate.onWindowStartingActionMode(callback)

  @RequiresApi(23)
  override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int) = delegate.onWindowStartingActionMode(callback, type)
}
