/*
 * Checks that Photon.getDirectionFromAngle turns an angle into the unit vector of its cosine and
 * sine. It covers the four axis directions, a full turn and the four diagonals. HeadlessGame is
 * started once for the whole class before any test runs.
 */
package com.welromex.darkmaster.entities;

import com.badlogic.gdx.math.Vector2;
import com.welromex.darkmaster.HeadlessGame;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class PhotonTest {

    @BeforeClass
    public static void startGame() {
        // A Photon takes its region from the loaded assets.
        HeadlessGame.start();
    }

    @Test
    public void getDirectionFromAngleTest() {
        testOneAngle(0, 1, 0);
        testOneAngle(90, 0, 1);
        testOneAngle(180, -1, 0);
        testOneAngle(270, 0, -1);
        testOneAngle(360, 1, 0);

        // diagonals
        float common45 = 1 / (float) Math.sqrt(2);
        testOneAngle(45, common45, common45);
        testOneAngle(135, -common45, common45);
        testOneAngle(225, -common45, -common45);
        testOneAngle(315, common45, -common45);
    }

    public void testOneAngle(float angleInDegrees, float directionX, float directionY) {
        // arrange
        float angleInRadiants = (float) Math.toRadians(angleInDegrees);
        Photon photon = new Photon();
        photon.init(new Vector2(), angleInRadiants, 1);

        // act
        Vector2 direction = photon.getDirectionFromAngle();
        Vector2 expectedDirection = new Vector2(directionX, directionY);

        // log
        System.out.println("angle: " + angleInDegrees + '°');
        System.out.println("direction: " + direction);
        System.out.println("expectedDirection: " + expectedDirection);
        System.out.println("\n");

        // assert
        Assert.assertEquals(expectedDirection.x, direction.x, 0.000001f);
        Assert.assertEquals(expectedDirection.y, direction.y, 0.000001f);
    }
}
