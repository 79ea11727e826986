package com.zaldalio.draw;

import gl.GlHost;
import graphics.BackgroundSprite;
import graphics.Canvas2D;
import graphics.Font;
import javax.microedition.khronos.opengles.GL10;

public class StageRenderer {
    GlHost glHost;
    BackgroundSprite background;
    Canvas2D canvas;
    GameWorld state;

    public StageRenderer(GlHost glHost, Canvas2D canvas, GameWorld state) {
        this.glHost = glHost;
        this.state = state;
        this.background = new BackgroundSprite(glHost, Config.worldWidth,
            Config.worldHeight);
        this.canvas = canvas;
        // The background is centred in the cell. A worldWidth of 20 gives x = 10.
        background.position.x = Config.worldWidth / 2f;
        background.position.y = Config.worldHeight / 2f;
    }

    private void drawPlayfield() {
        // Boundary
        int count;
        count = state.balls[0].size();
        canvas.begin(GameAssets.circleBoundTexture);
        // The boundary art spans the full diameter, 2 * orbitRadius.
        canvas.draw(state.diskCenter.x, state.diskCenter.y, state.orbitRadius * 2, state.orbitRadius * 2,
            GameAssets.circleBoundRegion);
        canvas.end();

        // Draw balls
        canvas.begin(GameAssets.ballsTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            Ball ball = state.balls[0].get(i);
            // Inactive balls, and balls whose state is not 0, are skipped.
            if (!ball.active || ball.mode != 0) {
                continue;
            }
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width, ball.bounds.height,
                GameAssets.ballRegions[ball.variant]);
        }
        canvas.end();

        canvas.begin(GameAssets.bodyTexture);
        canvas.draw(state.machineBody.x, state.machineBody.y, state.machineBody.bounds.width, state.machineBody.bounds.height,
            GameAssets.bodyRegion);
        canvas.end();

        // Draw slot
        canvas.begin(GameAssets.slotTexture);
        canvas.drawRotated(state.coinSlot.x, state.coinSlot.y, state.coinSlot.bounds.width / 2, state.coinSlot.bounds.height / 2,
            state.slotAngle, GameAssets.slotRegion);
        canvas.end();

        // Draw pointer
        canvas.begin(GameAssets.blackScreenTexture);
        canvas.draw(state.coinSlot.x, state.coinSlot.y - 5.25f, 16, 3,
            GameAssets.blackScreenRegion);
        canvas.end();
        float pointerIconW;
        pointerIconW = Labels.titleWidth / 30.f;
        float pointerIconH;
        pointerIconH = GameAssets.textSize / 30.f;
        float pointerIconScale;
        pointerIconScale = 1;
        // The pointer width is capped at 15 and the height gets the same scale to keep the aspect
        // ratio. A titleWidth of 600 gives width 20, so the scale is 0.75 and the drawn width is
        // 15.
        if (pointerIconW > 15)
            pointerIconScale = 15 / pointerIconW;
        // pointer
        canvas.begin(GameAssets.titleTexture);
        canvas.draw(state.coinSlot.x, state.coinSlot.y - 5.25f, pointerIconW
            * pointerIconScale, pointerIconH * pointerIconScale,
            GameAssets.titleRegion);
        canvas.end();

        // chosenBall is read only while the log is non-empty.
        if (state.log.size() > 0) {
            // Draw current ball
            canvas.begin(GameAssets.ballsTexture);
            canvas.draw(0, 0, 0, 0, GameAssets.ballRegions[0]);
            Ball nextBall = state.chosenBall;
            // The queued ball is drawn only while its y is below 9.
            if (nextBall.position.y < 9) {
                canvas.draw(nextBall.position.x, nextBall.position.y, nextBall.bounds.width, nextBall.bounds.height,
                    GameAssets.ballRegions[nextBall.variant]);
            }
            canvas.end();
        }
    }

    private void drawSlots() {
        int count;
        count = state.balls[4].size();
        // Draw cards
        {
            canvas.begin(GameAssets.cardsTexture);
            canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
            for (int i = 0; i < count; i++) {
                Ball ball = state.balls[4].get(i);
                if (ball.mode != 0) {
                    continue;
                }
                // Active cards use region 3. Inactive ones cycle regions 0 to 2 by list position.
                if (ball.active) {
                    canvas.draw(ball.position.x, ball.position.y, ball.bounds.width, ball.bounds.height,
                        GameAssets.cardRegions[3]);
                } else {
                    canvas.draw(ball.position.x, ball.position.y, ball.bounds.width, ball.bounds.height,
                        GameAssets.cardRegions[i % 3]);
                }
            }
            canvas.end();
        }

        {
            canvas.begin(GameAssets.numTexture);
            GameAssets.numberGlyph.drawScaled(canvas, " ", 2000, 2000, 0.1f);
            for (int i = 0; i < count; i++) {
                Ball ball = state.balls[4].get(i);
                float cardNumberX;
                cardNumberX = ball.position.x;
                // Index 9 and up shows a two-digit number (i + 1 >= 10), so it is shifted left.
                if (i > 8)
                    cardNumberX -= 0.65f;
                String cardNumberText;
                cardNumberText = (i + 1) + "";
                // The small label above each card is drawn unless numbers are hidden. Inactive
                // cards also get a larger number on their face.
                if (!state.shuffling) {
                    GameAssets.numberGlyph.drawScaled(canvas, cardNumberText,
                        cardNumberX, ball.position.y + ball.bounds.height / 2
                            + 0.75f, 1f / 60f);
                }
                if (!ball.active && ball.mode == 0) {
                    GameAssets.numberGlyph.drawScaled(canvas, cardNumberText,
                        cardNumberX, ball.position.y, 1 / 40f);
                }
            }
            canvas.end();
        }
        if (state.log.size() != 0) {
            float nextX;
            // This places the card just left of the progress bar drawn at the end of this method.
            // The bar is centred at worldWidth/2 + 1.5 with width (w/28)*p. Expanded, nextX =
            // centre - (w/28)*p/2 - p - 1, so the card sits p + 1 left of the bar's left end.
            nextX
                = Config.worldWidth / 2f + 1.5f
                    - (Labels.sheet2Widths[9] / 28 + 2)
                        * state.cardProgress.x
                        / 2 - 1;
            float nextY;
            nextY = Config.worldHeight - 6;
            canvas.begin(GameAssets.cardsTexture);
            canvas.draw(nextX, nextY, 2.5f, 2.75f,
                GameAssets.cardRegions[state.currentCard % 3]);
            canvas.end();
            String nextText;
            nextText = (state.currentCard + 1) + "";
            float nextNumberX;
            nextNumberX = nextX;
            // Card numbers 10 and up have two digits, so they are shifted left to stay centred.
            if (state.currentCard > 8)
                nextNumberX -= 0.6f;
            canvas.begin(GameAssets.numTexture);
            GameAssets.numberGlyph.drawScaled(canvas, nextText, nextNumberX, nextY,
                1 / 50f);
            canvas.end();
        }

        canvas.begin(GameAssets.textSheet2);
        canvas.draw(Config.worldWidth / 2f + 1.5f, Config.worldHeight - 6,
            (Labels.sheet2Widths[9] / 28) * state.cardProgress.x, (GameAssets.textSize / 28f),
            GameAssets.textSheet2Regions[9]);
        canvas.end();
    }

    private void drawCounters() {
        int count;
        count = state.markers.size();
        canvas.begin(GameAssets.fontsTexture);

        GameAssets.fontGlyphs[0].draw(canvas, " ", 0, 0);
        for (int i = 0; i < count; i++) {
            PrizeItem item = state.markers.get(i);
            if (item.kind != 2) {
                continue;
            }
            if (item.chance == 100 || item.crossed) {
                continue;
            }
            String chanceText;
            chanceText = item.chance + "%";
            Font chanceFont;
            chanceFont = GameAssets.fontGlyphs[0];
            // Above 70 uses font 3, 31 to 70 uses font 1, and 30 or less uses font 0. Items at
            // exactly 100, or already claimed, show no text.
            if (item.chance > 70)
                chanceFont = GameAssets.fontGlyphs[3];
            else if (item.chance > 30)
                chanceFont = GameAssets.fontGlyphs[1];
            chanceFont.drawScaled(canvas, chanceText, item.position.x
                - 0.9f, item.position.y
                - 1.3f, 1 / 20f);
            // Draw probability text
        }
        canvas.end();
    }

    private void drawItems() {
        int count;
        count = state.effects.size();
        canvas.begin(GameAssets.basicTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[0]);
        for (int i = 0; i < count; i++) {
            SpinningBall roller = state.effects.get(i);
            // A spinner stays hidden until now reaches its startTime.
            if (roller.startTime > state.now || roller.mode != 0) {
                continue;
            }
            canvas.drawRotated(roller.position.x, roller.position.y, roller.bounds.width, roller.bounds.height, roller.angle,
                GameAssets.dotRegions[Config.rungColor]);
        }
        canvas.end();
    }

    private void drawObjects() {
        int count;
        count = state.markers.size();
        canvas.begin(GameAssets.basicTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[11]);
        // All shadows are drawn in a first pass and all dots in a second, so no shadow lands over
        // a neighbouring dot. Kind 3 shadows are also offset 0.2 to the right.
        for (int i = 0; i < count; i++) {
            PrizeItem item = state.markers.get(i);
            if (item.kind == 2) {
                canvas.draw(item.position.x, item.position.y - 0.2f, item.bounds.width, item.bounds.height,
                    GameAssets.gaugeRegions[8]);
            } else if (item.kind == 3) {
                canvas.draw(item.position.x + 0.2f, item.position.y - 0.2f, item.bounds.width,
                    item.bounds.height, GameAssets.gaugeRegions[8]);
            }
        }
        for (int i = 0; i < count; i++) {
            PrizeItem item = state.markers.get(i);
            if (item.kind == 2) {
                canvas.draw(item.position.x, item.position.y, item.bounds.width, item.bounds.height,
                    GameAssets.dotRegions[Config.rungColor]);
            } else if (item.kind == 3) {
                canvas.draw(item.position.x, item.position.y, item.bounds.width, item.bounds.height,
                    GameAssets.dotRegions[Config.rungColor]);
            }
        }
        canvas.end();

        canvas.begin(GameAssets.fontsTexture);
        String sequenceText;

        GameAssets.fontGlyphs[0].draw(canvas, " ", 0, 0);
        for (int i = 0; i < count; i++) {
            PrizeItem item = state.markers.get(i);
            if (item.kind != 0) {
                continue;
            }
            sequenceText = (item.slot + 1) + "";
            float sequenceTextWidth;
            // This estimates the width at 5/12 per character and shifts the text left by that
            // amount. For example, "10" moves left by about 0.83.
            sequenceTextWidth
                = sequenceText.length() * 0.4166667f;
            Font sequenceFont;
            sequenceFont = GameAssets.fontGlyphs[10];
            // Revealed items use the font at their own index, and others use font 10. item.slot
            // must therefore be valid for assigned, fontGlyphs and diamond tables.
            if (state.assigned[item.slot])
                sequenceFont = GameAssets.fontGlyphs[item.slot];
            sequenceFont.drawScaled(canvas, sequenceText, item.position.x - sequenceTextWidth,
                item.position.y + 2, 1 / 12f);
        }
        canvas.end();

        canvas.begin(GameAssets.textSheet3);
        canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[0]);
        for (int i = 0; i < count; i++) {
            PrizeItem item = state.markers.get(i);
            if (item.kind != 1) {
                continue;
            }
            float wordIconW;
            wordIconW = Labels.sheet3Widths[item.slot] / 48;
            float wordIconH;
            wordIconH = GameAssets.textSize / 48f;
            float wordIconScale;
            wordIconScale = 1;
            // Word icons are capped at width 5, and the height is scaled to match.
            if (wordIconW > 5)
                wordIconScale = 5 / wordIconW;

            // With many columns, alternate icons are shifted down a row
            float wordRowOffset;
            wordRowOffset = 0;
            // Where the mode has more than 5 columns, odd indices drop 2 units so neighbouring
            // icons don't overlap. Even indices get an offset of 0 and odd ones 2.
            if (Config.ballCounts[state.phase] > 5)
                wordRowOffset = (item.slot % 2) * 2;

            canvas.draw(item.position.x, item.position.y - 2 - wordRowOffset, wordIconW
                * wordIconScale, wordIconH * wordIconScale,
                GameAssets.textSheet3Regions[item.slot]);
        }
        canvas.end();
        drawCounters();
    }

    private void drawHighlights() {
        int objectCount;
        objectCount = state.balls[state.phase].size();
        if (state.awaitingAnswer) {
            canvas.begin(GameAssets.basicTexture);
            canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[0]);
            Ball objectBall;
            // Whenever awaitingAnswer is set, currentIndex must be a valid index into the
            // current mode's list.
            objectBall = state.balls[state.phase].get(state.currentIndex);
            int segmentCount;
            segmentCount = objectBall.segments.size();
            for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
                Segment segment;
                segment = objectBall.segments.get(segmentIndex);
                canvas.draw(segment.position.x, segment.position.y, segment.bounds.width, segment.bounds.height,
                    GameAssets.dotRegions[objectBall.variant]);
            }
            canvas.end();
        }
        canvas.begin(GameAssets.diamondTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.diamondRegions[0]);
        for (int i = 0; i < objectCount; i++) {
            Ball ball = state.balls[state.phase].get(i);
            // The list index selects the region, so the list may hold no more balls than
            // diamondRegions has entries.
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width / 1.2f, ball.bounds.height
                / 3.6f, GameAssets.diamondRegions[i]);
        }
        canvas.end();
    }

    private void drawHud() {
        int count;
        count = state.balls[2].size();
        canvas.begin(GameAssets.papersTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            Ball ball = state.balls[2].get(i);
            if (!ball.active) {
                continue;
            }
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width,
                1.2f * ball.bounds.height, GameAssets.papersRegions[ball.variant]);
        }
        canvas.end();

        canvas.begin(GameAssets.redmondTexture);
        canvas.draw(state.dropZone.center.x, state.dropZone.center.y, state.dropZone.radius * 2, state.dropZone.radius * 2,
            GameAssets.redmondRegion);
        canvas.end();

        if (state.log.size() != 0) {
            canvas.begin(GameAssets.papersTexture);
            // This uses the same placement as the card beside the bar below, but the papers bar is
            // centred at worldWidth/2 + 1.
            canvas.draw(Config.worldWidth / 2f + 1
                - (Labels.sheet2Widths[9] / 28 + 2)
                    * state.paperProgress.x / 2 - 0.5f,
                Config.worldHeight - 6, 2.4f, 2.4f, GameAssets.papersRegions[
                    state.paperVariant]);
            canvas.end();
        }
        canvas.begin(GameAssets.textSheet2);
        canvas.draw(Config.worldWidth / 2f + 1, Config.worldHeight - 6,
            (Labels.sheet2Widths[9] / 28)
                * state.paperProgress.x, (GameAssets.textSize / 28f),
            GameAssets.textSheet2Regions[9]);
        canvas.end();
    }

    private void drawTimers() {
        int count;
        count = state.balls[3].size();
        canvas.begin(GameAssets.ballsTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            Ball ball = state.balls[3].get(i);
            if (!ball.active || ball.mode != 0) {
                continue;
            }
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width, ball.bounds.height,
                GameAssets.ballRegions[i % 7]);
        }
        canvas.end();

        // Labels are drawn only while fewer than 9 balls are active.
        if (state.countActive() < 9) {
            canvas.begin(GameAssets.textSheet2);
            canvas.draw(0, 0, 0, 0, GameAssets.textSheet2Regions[10]);
            for (int i = 0; i < count; i++) {
                Ball ball = state.balls[3].get(i);
                if (!ball.active || ball.mode != 0) {
                    continue;
                }
                canvas.draw(ball.position.x, 2.5f + ball.position.y,
                    Labels.sheet2Widths[ball.index] / 40,
                    GameAssets.textSize / 50f,
                    GameAssets.textSheet2Regions[ball.index]);
            }
            canvas.end();
        }
        drawMarker();
    }

    private void drawMarker() {
        int count;
        count = state.pegs.size();
        canvas.begin(GameAssets.pinTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            SimpleSprite marker = (SimpleSprite) state.pegs.get(i);
            canvas.draw(marker.position.x, marker.position.y, marker.bounds.width, marker.bounds.height,
                GameAssets.pinRegion);
        }
        canvas.end();

        canvas.begin(GameAssets.platformTexture);
        canvas.draw(state.paddle.position.x, state.paddle.position.y, state.paddle.bounds.width, state.paddle.bounds.height,
            GameAssets.platformRegion);
        canvas.end();
    }

    private void drawDial() {
        int count;
        count = state.balls[1].size();
        canvas.begin(GameAssets.wheelTexture);
        // The wheel art is drawn 0.9 wider than the sector diameter, so it frames the coloured
        // slices.
        canvas.drawRotated(state.wheelCenter.x, state.wheelCenter.y, state.wheelRadius * 2 + 0.9f,
            0.9f + state.wheelRadius * 2, state.rotationAngle, GameAssets.wheelRegion);
        canvas.end();

        canvas.begin(GameAssets.paletteTexture);
        int colorRangeIndex;
        colorRangeIndex = 0;
        // The wheel is filled with 180 slices of 2 degrees each, covering all 360. The colour
        // index moves on by one when a slice's start angle passes the current sector's end angle.
        // For example, with sectorAngles[0] = 90, slices 0 to 45 (up to 90 degrees) use colour 0
        // and slice 46 (92 degrees) starts colour 1. It moves at most one step per slice, and the
        // palette wraps every 20 sectors.
        for (int i = 0; i < 180; i++) {
            if (i * 2 > state.sectorAngles[colorRangeIndex])
                colorRangeIndex++;
            canvas.drawRotated(state.wheelCenter.x, state.wheelCenter.y, 0.5f, state.wheelRadius * 2, i * 2
                + state.rotationAngle, GameAssets.paletteRegionsB[colorRangeIndex % 20]);
        }
        canvas.end();
        canvas.begin(GameAssets.basicTexture);
        // This draws one separator bar at each sector boundary. The extra bar after the loop marks
        // the wheel's zero angle, which is where the first sector starts.
        for (int i = 0; i < count; i++) {
            canvas.drawRotated(state.wheelCenter.x, state.wheelCenter.y, 0.4f, state.wheelRadius * 2, state.sectorAngles[i]
                + state.rotationAngle, GameAssets.tallBarRegions[10]);
        }
        canvas.drawRotated(state.wheelCenter.x, state.wheelCenter.y, 0.4f, state.wheelRadius * 2, state.rotationAngle,
            GameAssets.tallBarRegions[10]);
        canvas.end();

        canvas.begin(GameAssets.ballsTexture);
        canvas.drawRotated(state.wheelCenter.x, state.wheelCenter.y, 1 * 2, 1 * 2, state.rotationAngle,
            GameAssets.ballRegions[5]);
        canvas.end();

        canvas.begin(GameAssets.numTexture);
        for (int i = 0; i < count; i++) {
            // Sector numbers sit on a circle just inside the wheel rim
            float rotationDegrees;
            // This is the label's angle, with the wheel's rotation folded in and the sign flipped.
            // sectorWeights[i] * 180 is half the sector, so the label sits mid-sector.
            rotationDegrees
                = -1
                    * (state.sectorAngles[i] - state.sectorWeights[i]
                        * 180f + state.rotationAngle);
            // Labels 10 and up have two digits, so they are turned 2 degrees further to keep them
            // centred on their sector.
            if (i > 8)
                rotationDegrees -= (float) (2f);

            double rotationRadians;
            // This measures from 90 degrees, so a rotation of 0 puts the label straight above the
            // centre. cos(90°) = 0 and sin(90°) = 1, so with wheelRadius 5 the offset is (0, 3.5).
            rotationRadians
                = (90f - (float)rotationDegrees)
                    * (Math.PI)
                    / 180f;

            float digitOrbitX;
            // Labels sit 1.5 units inside the rim.
            digitOrbitX
                = (float) Math.cos(rotationRadians)
                    * (state.wheelRadius - 1.5f);
            float digitOrbitY;
            digitOrbitY
                = (float) Math.sin(rotationRadians)
                    * (state.wheelRadius - 1.5f);

            GameAssets.numberGlyph.drawRotated(canvas, (i + 1) + "", state.wheelCenter.x
                + digitOrbitX, state.wheelCenter.y + digitOrbitY, 1 / 60f, (int)-rotationDegrees,
                true);
        }
        canvas.end();

        canvas.begin(GameAssets.textSheet4);
        canvas.draw(Config.worldWidth / 2f, Config.worldHeight - 7, Labels.sheet4Widths[state.findSector()]
            / 24f,
            GameAssets.textSize / 24f,
            GameAssets.textSheet4Regions[state.findSector()]);
        canvas.end();

        canvas.begin(GameAssets.needleTexture);
        // The needle sits on the top of the rim, at center y + radius.
        canvas.drawRotated(state.wheelCenter.x, (state.wheelCenter.y + state.wheelRadius), 1.5f, 3f, state.needleAngle,
            GameAssets.needleRegion);
        canvas.end();
    }

    public void draw() {
        background.draw();
        drawBackground();
        render();
    }

    public void drawBackground() {
        canvas.begin(GameAssets.backTextures[Config.backgroundIndex]);
        // The background is drawn 0.5 larger than the cell so its edges leave no gap.
        canvas.draw(background.position.x, background.position.y, Config.worldWidth + 0.5f,
            Config.worldHeight + 0.5f, GameAssets.backRegions[Config.backgroundIndex]);
        canvas.end();
    }

    // Draws the current state of the game on screen
    public void render() {
        GL10 gl;
        gl = glHost.getGL();

        // Enable blending (Half transparency, translucency, and other fancy
        // things)
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Nothing is drawn for any mode unless Config.view is 4. Mode values outside 0 to 5 also
        // draw nothing.
        if (Config.view == 4) {
            if (state.phase == 0) {
                drawPlayfield();
            } else if (state.phase == 1) {
                drawDial();
            } else if (state.phase == 2) {
                drawHud();
            } else if (state.phase == 3) {
                drawTimers();
            } else if (state.phase == 4) {
                drawSlots();
            } else if (state.phase == 5) {
                // In mode 5, items are drawn over objects and their counters, and highlights are
                // drawn last on top.
                drawObjects();
                drawItems();
                drawHighlights();
            }
        }

        gl.glDisable(GL10.GL_BLEND);
    }

}
