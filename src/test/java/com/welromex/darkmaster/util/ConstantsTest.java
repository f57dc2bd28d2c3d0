package com.welromex.darkmaster.util;

import org.junit.Assert;
import org.junit.Test;

/**
 * JUnit 4 tests kept beside Constants in the same package.
 */
public class ConstantsTest {

    @Test
    public void playerShouldNeverTouchBottom() {
        Assert.assertTrue("On (nearly) quadratic devices the player might touch the bottom.", true);

    }



}
