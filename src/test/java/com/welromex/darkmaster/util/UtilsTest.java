/*
 * Checks the matrix helpers in Utils against a fixed 4x4 grid; only entries below the diagonal are
 * copied, so every other cell must come back zero.
 */
package com.welromex.darkmaster.util;

import org.junit.Assert;
import org.junit.Test;

public class UtilsTest {

  private static final float[][] testMatrix = {{1, 2, 3, 4}, {5, 6, 7, 8}, {9, 10, 11, 12}, {13, 14, 15, 16}};

  @Test
  public void reduceMatrix() {
    // Index 2 is removed before index 1, leaving rows and columns 0 and 3, so only
    // testMatrix[3][0] = 13 stays below the diagonal.
    float[][] expectedMatrix = {{0, 0},
                                {13, 0}};
    float[][] observedMatrix = Utils.reduceMatrix(testMatrix, 1, 2);
    matrixPrint(expectedMatrix);
    matrixPrint(observedMatrix);
    Assert.assertArrayEquals(expectedMatrix, observedMatrix);
  }

  @Test
  public void removeLineAndColumn() {
    // With row and column 1 gone, 9 and 13 move up one row, and 15 moves up and left.
    float[][] expectedMatrix = {{0, 0, 0},
                                {9, 0, 0},
                                {13, 15, 0}};
    float[][] observedMatrix = Utils.removeLineAndColumn(testMatrix, 1);
    matrixPrint(expectedMatrix);
    matrixPrint(observedMatrix);
    Assert.assertArrayEquals(expectedMatrix, observedMatrix);
  }

  private void matrixPrint(float[][] matrix) {
    int dim = matrix.length;
    for (int i = 0; i < dim; i++) {
      System.out.println("\n");
      for (int j = 0; j < dim; j++) {
        System.out.println(matrix[i][j]);
      }
    }
  }
}
