package com.welromex.darkmaster.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.entities.Body;

public class Utils {
  public static final String TAG = Utils.class.getName();

  // Options enums
  public enum Progress {
    BEGINNING,MIDDLE,END
  }
  public enum LevelType {
    DARK_MATTER,RECOMBINATION,REIONIZATION
  }

  // Physics methods for body objects

  // Returns the vector joining body1 to body2
  public static Vector2 vectorialDifference(Body body1, Body body2) {
    float dx = (body2.position.x-body1.position.x);
    float dy = (body2.position.y-body1.position.y);
    return new Vector2(dx, dy);
  }

  /**
   * Counts off-diagonal pairs where entry [i][j] is the exact negation of [j][i] and ignores the
   * diagonal. Only the first size rows and columns are read.
   */
  public static boolean checkAntisymmetry(Vector2[][] multMatrix, int size) {
    boolean result =  false;
    int antisymmetricEntries = 0;
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        if (i != j) {
          if (multMatrix[i][j].x == -multMatrix[j][i].x && multMatrix[i][j].y == -multMatrix[j][i].y) {
            antisymmetricEntries++;
          }
        }
      }
    }
    // True only if every off-diagonal entry matched: for size 3 that is 9 - 3 = 6.
    if (antisymmetricEntries == size * size - size) result = true;
    return result;
  }

  // Merge methods for body objects
  // merge matrices built as if lower left triangle of an upper triangular matrix
  public static float[][] buildMergeMatrix(Array<Body> bodies) {
    int i,j;
    int n = bodies.size;
    float[][] mergeMatrix = new float[n][n];
    for (i=0;i<n;i++) {
      // Only the strict lower triangle (j < i) is filled and the rest stays 0. Readers must scan j
      // < i only, or those zeros would win.
      for (j=0;j<i;j++) {
        Body bodyi = bodies.get(i);
        Body bodyj = bodies.get(j);
        float normalizedDistance = vectorialDifference(bodyi,bodyj).len()/(bodyi.radius+bodyj.radius);
        mergeMatrix[i][j] = normalizedDistance;
      }
    }
    return mergeMatrix;
  }

  // returns a vector with the value and the position of the shortest value stored in matrix
  public static float[] findMinimum(float[][] matrix) {
    int n = matrix.length;
    // If no entry is below this start value, or the matrix is smaller than 2x2, the result is
    // (Integer.MAX_VALUE, 1, 0).
    float minimum = Integer.MAX_VALUE;
    float min_i = 1;
    float min_j = 0;
    for (int i=0; i<n;i++) {
      for(int j=0;j<i;j++) {
        if (matrix[i][j]<minimum) {minimum = matrix[i][j]; min_i= i; min_j= j;}
      }
    }
    // The indices come back as floats in slots 1 and 2, so callers must cast them to int.
    float [] result = new float[3];
    result[0] = minimum;
    result[1] = min_i;
    result[2] = min_j;
    return result;
  }

  public static float[][] reduceMatrix(float[][] matrix, int position1, int position2) {
    // returns a reduced matrix where position 1 and 2 are merged
    float[][] newMatrix;
    // Removes the higher index first so the lower index still names the same row and column.
    if (position1 < position2) {
      newMatrix = removeLineAndColumn(removeLineAndColumn(matrix,position2),position1);
    }
    else
    {
      newMatrix = removeLineAndColumn(removeLineAndColumn(matrix,position1),position2);
    }
    return newMatrix;
  }

  // Returns a reduced matrix where the line and the column of position "position" are removed
  public static float[][] removeLineAndColumn(float[][] matrix, int position) {
    int nTot=matrix.length;
    float[][] newMatrix = new float[nTot-1][nTot-1];

    // Copies only the lower triangle, skipping the removed row and column. Removing 1 from a 4x4
    // matrix moves [2][0] to [1][0], [3][0] to [2][0] and [3][2] to [2][1].
    for (int i=0; i<nTot;i++){
      for (int j=0;j<i;j++){
        if (i<position){newMatrix[i][j] = matrix[i][j];}
        else if (i>position && j<position){newMatrix[i-1][j] = matrix[i][j];}
        else if (i>position && j>position){newMatrix[i-1][j-1] = matrix[i][j];}
      }
    }
    return newMatrix;
  }

  // Collides methods for body objects
  static public boolean overlaps(Body body1, Body body2) {
    float distance = Vector2.dst(body1.position.x, body1.position.y, body2.position.x, body2.position.y);
    float radiusSum = body1.radius+body2.radius;
    // Bodies only count as overlapping once the distance is under 70% of the radius sum. For
    // example, radii 10 and 10 need a distance below 14.
    float sight = 0.7f;
    return distance < radiusSum*sight;
  }

  // Prevents instantiation
  private Utils(){}

  // Clears the screen of any drawn pixels
  public static void clearScreen () {
    clearScreen(Color.BLACK);
  }

  // Clears the screen of any drawn pixels using specified colour
  public static void clearScreen (Color color) {
    Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
    // Only the colour buffer is cleared.
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // Clears everything with previous glClearColor call
  }

  // UI methods

	/* Formats the current score to a string with two decimal places
	 */
  public static String formatScore(float score) {
    // Uses the default locale, so the decimal separator may be a comma. For example, 3.14159 gives
    // "3.14".
    return String.format(Constants.SCORE_FORMATTING, score);
  }

	/* Creates a label with predefined font at a predefined font scale
	 */
  public static Label createTextLabel(String text) {
    Label textLabel = new Label(text, Assets.instance.uiSkin.skin, Constants.DIALOG_NORMAL_TEXT_STYLE);
    textLabel.setFontScale(Constants.DIALOG_NORMAL_TEXT_SCALE_FACTOR);
    // Wrapping needs a width from the enclosing cell, which createTextTable supplies.
    textLabel.setWrap(true);
    return textLabel;
  }

	/* Returns a table with all buttons in buttons individually adjusted to their label's width
	 * Does not include screen padding
	 */
  public static Table buildButtonTableWithIndividualWidths(Array<TextButton> buttons, Skin skin) {
    Table buttonTable = new Table(skin);
    buttonTable.defaults().pad(Constants.DEFAULT_BUTTON_MENU_PADDING).height(Constants.NEW_BUTTON_HEIGHT);
    for (TextButton button : buttons) {
      // Adds 60 to the label width as room around the text.
      Cell<TextButton> buttonCell = buttonTable.add(button).width(button.getLabel().getWidth() + Constants.STANDARD_PADDING_BUTTON_SIDES);
      // Every cell but the last ends its row, so the buttons stack vertically without a trailing
      // empty row.
      if (button != buttons.peek()) buttonCell.row();
    }
    buttonTable.center();
    return buttonTable;
  }

	/* Returns a table with all buttons in buttons with predefined standard widths
	 * Does not include screen padding
	 */
  public static Table buildButtonTableWithStandardWidths(Array<TextButton> buttons, Skin skin) {
    Table buttonTable = new Table(skin);
    buttonTable.defaults().pad(Constants.DEFAULT_BUTTON_MENU_PADDING).height(Constants.NEW_BUTTON_HEIGHT);
    for (TextButton button : buttons) {
      Cell<TextButton> buttonCell = buttonTable.add(button).width(Constants.NEW_BUTTON_STANDARD_WIDTH);
      if (button != buttons.peek()) buttonCell.row();
    }
    buttonTable.center();
    return buttonTable;
  }

	/* Returns a table with all buttons in buttons with uniform widths equal to the maximum button width
	 * Does not include screen padding
	 */
  public static Table buildButtonTableWithUniformMaximumWidths(Array<TextButton> buttons, Skin skin) {
    Table buttonTable = new Table(skin);
    buttonTable.defaults().pad(Constants.DEFAULT_BUTTON_MENU_PADDING).height(Constants.NEW_BUTTON_HEIGHT);
    float maxButtonWidth = 0.0f;
    for (TextButton button : buttons) {
      float buttonWidth = button.getLabel().getWidth();
      if (buttonWidth > maxButtonWidth) {
        maxButtonWidth = buttonWidth;
      }
    }
    // The widest label plus the same 60 margin is used for every button.
    maxButtonWidth += Constants.STANDARD_PADDING_BUTTON_SIDES;
    for (TextButton button : buttons) {
      Cell<TextButton> buttonCell = buttonTable.add(button).width(maxButtonWidth);
      if (button != buttons.peek()) buttonCell.row();
    }
    buttonTable.center();
    return buttonTable;
  }

  /* Returns a table with text as label and with predefined column width
   */
  public static Table createTextTable(String text, int columnWidth) {
    Table textTable = new Table(Assets.instance.uiSkin.skin);
    Label textLabel = createTextLabel(text);
    textTable.add(textLabel).width(columnWidth);
    return textTable;
  }

	/* Returns a table with text as label and with standard column width
	 */
  public static Table createTextTable(String text) {
    return createTextTable(text, Constants.DIALOG_TEXT_WIDTH);
  }

  /* Returns a table with all labels in labels in list horizontal format and no wrapping
   */
  public static Table createLinkTable(Label ... labels) {
    Table linkTable = new Table(Assets.instance.uiSkin.skin);
    for (Label label : labels) {
      label.setWrap(false);
      // row() is never called, so all labels sit on one line.
      linkTable.add(label);
    }
    return linkTable;
  }

	/* Returns a key to the objects in the game
	 */
  public static Table createObjectKey() {
    Image neutralHydrogen = new Image(Assets.instance.bodies.neutralHydrogen);
    Image proton = new Image(Assets.instance.bodies.proton);
    Image electron = new Image(Assets.instance.bodies.electron);
    Image photon = new Image(Assets.instance.bodies.photon);

    // The leading spaces separate each label from its icon.
    Label neutralHydrogenLabel = createTextLabel("   neutral hydrogen");
    neutralHydrogenLabel.setWrap(false);
    Label protonLabel = createTextLabel("   proton");
    protonLabel.setWrap(false);
    Label electronLabel = createTextLabel("   electron");
    electronLabel.setWrap(false);
    Label photonLabel = createTextLabel("   photon");
    photonLabel.setWrap(false);

    Table table = new Table(Assets.instance.uiSkin.skin);
    table.defaults().height(50).spaceBottom(10);
    table.add(neutralHydrogen).width(50).height(50);
    table.add(neutralHydrogenLabel).left().row();
    table.add(proton).width(50).height(50);
    table.add(protonLabel).left().row();
    // These sizes override the default height of 50, so the electron and photon icons are drawn
    // smaller.
    table.add(electron).width(20).height(20);
    table.add(electronLabel).left().row();
    table.add(photon).width(15).height(15);
    table.add(photonLabel).left().row();
    return table;
  }

  // returns a page with explanation of the controls of the game depending on the control mode
  public static Table createControlsExplanation() {
    if (!GameManager.INSTANCE.controlModeIsAccelerometer) {
      // Each text names the other control mode as the alternative.
      return createTextTable("Use both of your thumbs and the touchscreen to navigate your cluster through the vastness of the cosmos.\nAlternatively, change the settings and control your dark matter cluster by tilting your device.\n");
    }
    else {
      return createTextTable("Tilt your device to navigate your cluster through the vastness of the cosmos.\nAlternatively, change the settings and control your dark matter cluster using the touchscreen.\n");
    }
  }

  public static boolean oniOS() {
    if (Gdx.app.getType() == Application.ApplicationType.iOS) {
      return true;
    } else {
      return false;
    }
  }
}
