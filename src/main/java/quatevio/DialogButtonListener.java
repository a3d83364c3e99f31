/*
 * Shared dialog click listeners, selected by an integer action code. Codes 0, 1, 2 and 4 dismiss
 * the dialog, and code 3 calls cancel, so CANCEL is the only instance that takes the dialog's
 * cancel path. The which argument is ignored for every code.
 */
package quatevio;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
  public final int action;

    public static final DialogButtonListener DISMISS_DEFAULT = new DialogButtonListener(0);
    public static final DialogButtonListener DISMISS_ONE = new DialogButtonListener(1);
    public static final DialogButtonListener DISMISS_TWO = new DialogButtonListener(2);
    public static final DialogButtonListener DISMISS_FOUR = new DialogButtonListener(4);
    public static final DialogButtonListener CANCEL = new DialogButtonListener(3);

  public DialogButtonListener(int i) {
      this.action = i;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      switch (action) {
          case 0:
              // dismiss dialog
              dialog.dismiss();
              break;
          case 1:
              dialog.dismiss();
              break;
          case 2:
              dialog.dismiss();
              break;
          case 3:
              // cancel!
              dialog.cancel();
              break;
          case 4:
              // dismiss dialog
              dialog.dismiss();
              break;
          default:
              // The constructor accepts any int, so a code outside 0 to 4 fails only when the
              // button is clicked: throw null then raises a NullPointerException.
              throw null;
      }
  }
}
