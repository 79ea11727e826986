/*
 * Draws one frame of a six-mode game scene. draw() applies the camera, paints the background, then
 * calls render(), which turns on alpha blending and calls the routine or routines for world.phase.
 * Each routine reads GameWorld state, such as the ball list for its mode, markers, effects, wheel
 * angles and progress values, and sends it to the shared Canvas2D as begin/draw/end batches, one
 * texture per batch. Later batches paint over earlier ones, so the order of blocks inside a
 * routine sets what appears on top. Text images are sized from the Labels width tables divided by
 * a fixed factor, with GameAssets.textSize giving the height.
 */
package com.zaldalio.draw;

import gl.GlHost;
import graphics.Camera2D;
import graphics.Canvas2D;
import graphics.Font;
import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no game logic; every position, angle and count it draws comes from the GameWorld passed to
 * the constructor.
 */
public class StageRenderer {
    /**
     * Supplies the GL10 handle that render() uses to switch blending on and off around each frame.
     */
    GlHost glHost;
    /**
     * Created here with the world size; drawBackground() centres the backdrop on its position.
     */
    Camera2D camera;
    /**
     * Shared batch drawer; every begin here is matched by an end before the next texture is bound.
     */
    Canvas2D canvas;
    GameWorld world;

    /**
     * The canvas and world are stored as given, while the camera is built here from
     * Config.worldWidth and Config.worldHeight.
     */
    public StageRenderer(GlHost glHost, Canvas2D canvas, GameWorld world) {
        this.glHost = glHost;
        this.world = world;
        this.camera = new Camera2D(glHost, Config.worldWidth,
            Config.worldHeight);
        this.canvas = canvas;
        // The camera is centred on the world. A worldWidth of 20 gives x = 10.
        camera.position.x = Config.worldWidth / 2f;
        camera.position.y = Config.worldHeight / 2f;
    }

    private void drawLuckyBall() {
        // Boundary
        int count = world.balls[0].size();
        canvas.begin(GameAssets.circleBoundTexture);
        // The boundary art spans the full diameter, 2 * orbitRadius.
        canvas.draw(world.diskCenter.x, world.diskCenter.y, world.orbitRadius * 2, world.orbitRadius * 2,
            GameAssets.circleBoundRegion);
        canvas.end();

        // Draw balls
        canvas.begin(GameAssets.ballsTexture);
        // A zero-size draw at the origin adds nothing visible before the loop starts.
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            Ball ball = world.balls[0].get(i);
            // Inactive balls, and balls whose mode is not 0, are skipped.
            if (!ball.active || ball.mode != 0) {
                continue;
            }
            // The ball's variant, not its list position, picks the colour region.
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width, ball.bounds.height,
                GameAssets.ballRegions[ball.variant]);
        }
        canvas.end();

        // The machine body is drawn after the balls, so it covers any ball that overlaps it.
        canvas.begin(GameAssets.bodyTexture);
        canvas.draw(world.machineBody.x, world.machineBody.y, world.machineBody.bounds.width, world.machineBody.bounds.height,
            GameAssets.bodyRegion);
        canvas.end();

        // Draw slot
        canvas.begin(GameAssets.slotTexture);
        // Half the slot's bounds are passed as the size, with world.slotAngle as the rotation.
        canvas.drawRotated(world.coinSlot.x, world.coinSlot.y, world.coinSlot.bounds.width / 2, world.coinSlot.bounds.height / 2,
            world.slotAngle, GameAssets.slotRegion);
        canvas.end();

        // Draw pointer
        canvas.begin(GameAssets.blackScreenTexture);
        // A 16 by 3 dark strip sits 5.25 below the slot, and the title image drawn next lands on
        // the same centre on top of it.
        canvas.draw(world.coinSlot.x, world.coinSlot.y - 5.25f, 16, 3,
            GameAssets.blackScreenRegion);
        canvas.end();
        // Title width is scaled down to fit 15 units: a titleWidth of 600 gives 20, so the scale
        // is 0.75 and the drawn width is 15, with the height shrunk by the same factor.
        float pointerIconW = Labels.titleWidth / 30.f;
        float pointerIconH = GameAssets.textSize / 30.f;
        float pointerIconScale = 1;
        if (pointerIconW > 15)
            pointerIconScale = 15 / pointerIconW;
        // pointer
        canvas.begin(GameAssets.titleTexture);
        canvas.draw(world.coinSlot.x, world.coinSlot.y - 5.25f, pointerIconW
            * pointerIconScale, pointerIconH * pointerIconScale,
            GameAssets.titleRegion);
        canvas.end();

        // chosenBall is read only while the log is non-empty.
        if (world.log.size() > 0) {
            // Draw current ball
            canvas.begin(GameAssets.ballsTexture);
            canvas.draw(0, 0, 0, 0, GameAssets.ballRegions[0]);
            Ball nextBall = world.chosenBall;
            // The chosen ball is drawn only while its y is below 9, so it disappears once it rises
            // past that height.
            if (nextBall.position.y < 9) {
                canvas.draw(nextBall.position.x, nextBall.position.y, nextBall.bounds.width, nextBall.bounds.height,
                    GameAssets.ballRegions[nextBall.variant]);
            }
            canvas.end();
        }
    }

    private void drawCards() {
        // Cards are the balls in list 4, and the list index also sets each card's number, so card
        // i is labelled i + 1.
        int count = world.balls[4].size();
        // Draw cards
        {
            canvas.begin(GameAssets.cardsTexture);
            canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
            for (int i = 0; i < count; i++) {
                Ball ball = world.balls[4].get(i);
                if (ball.mode != 0) {
                    continue;
                }
                // Active cards all use region 3; the rest cycle through regions 0 to 2 by index,
                // so the card at i = 4 uses region 1.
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
            // The blank string drawn at 2000, 2000 lands far outside the world and shows nothing.
            GameAssets.numberGlyph.drawScaled(canvas, " ", 2000, 2000, 0.1f);
            for (int i = 0; i < count; i++) {
                Ball ball = world.balls[4].get(i);
                float cardNumberX = ball.position.x;
                // From i = 9 the label has two digits ("10"), so it is moved 0.65 left to stay
                // centred.
                if (i > 8)
                    cardNumberX -= 0.65f;
                String cardNumberText = (i + 1) + "";
                // While shuffling, the small number above each card is hidden; it sits half a card
                // height plus 0.75 above the card's centre.
                if (!world.shuffling) {
                    GameAssets.numberGlyph.drawScaled(canvas, cardNumberText,
                        cardNumberX, ball.position.y + ball.bounds.height / 2
                            + 0.75f, 1f / 60f);
                }
                // Inactive cards in mode 0 also get a larger number, drawn at the card's own
                // centre.
                if (!ball.active && ball.mode == 0) {
                    GameAssets.numberGlyph.drawScaled(canvas, cardNumberText,
                        cardNumberX, ball.position.y, 1 / 40f);
                }
            }
            canvas.end();
        }
        if (world.log.size() != 0) {
            // This places the card just left of the progress bar drawn at the end of this method.
            // The bar is centred at worldWidth/2 + 1.5 with width (w/28)*p. Expanded, nextX =
            // centre - (w/28)*p/2 - p - 1, so the card sits p + 1 left of the bar's left end.
            float nextX = Config.worldWidth / 2f + 1.5f
                    - (Labels.sheet2Widths[9] / 28 + 2)
                        * world.cardProgress.x
                        / 2 - 1;
            float nextY = Config.worldHeight - 6;
            canvas.begin(GameAssets.cardsTexture);
            canvas.draw(nextX, nextY, 2.5f, 2.75f,
                GameAssets.cardRegions[world.currentCard % 3]);
            canvas.end();
            // currentCard is zero-based, so 0 is shown as "1".
            String nextText = (world.currentCard + 1) + "";
            float nextNumberX = nextX;
            // As with the card labels, numbers from "10" up are shifted left, here by 0.6.
            if (world.currentCard > 8)
                nextNumberX -= 0.6f;
            canvas.begin(GameAssets.numTexture);
            GameAssets.numberGlyph.drawScaled(canvas, nextText, nextNumberX, nextY,
                1 / 50f);
            canvas.end();
        }

        canvas.begin(GameAssets.textSheet2);
        // The bar's width grows in step with cardProgress.x, so at 0 it has no width and at 1 it
        // spans sheet2Widths[9] / 28.
        canvas.draw(Config.worldWidth / 2f + 1.5f, Config.worldHeight - 6,
            (Labels.sheet2Widths[9] / 28) * world.cardProgress.x, (GameAssets.textSize / 28f),
            GameAssets.textSheet2Regions[9]);
        canvas.end();
    }

    private void drawRungChances() {
        // Only markers of kind 2 get a chance label; every other kind is skipped.
        int count = world.markers.size();
        canvas.begin(GameAssets.fontsTexture);

        // The blank-string draw at the origin adds no visible glyph before the loop.
        GameAssets.fontGlyphs[0].draw(canvas, " ", 0, 0);
        for (int i = 0; i < count; i++) {
            PrizeItem item = world.markers.get(i);
            if (item.kind != 2) {
                continue;
            }
            // Certain rungs, at 100 percent, and crossed rungs show no label.
            if (item.chance == 100 || item.crossed) {
                continue;
            }
            String chanceText = item.chance + "%";
            // The font depends on the chance: 30 or less keeps font 0, 31 to 70 uses font 1, and
            // above 70 uses font 3, so 50 percent is drawn in font 1.
            Font chanceFont = GameAssets.fontGlyphs[0];
            if (item.chance > 70)
                chanceFont = GameAssets.fontGlyphs[3];
            else if (item.chance > 30)
                chanceFont = GameAssets.fontGlyphs[1];
            // The text is placed 0.9 left of and 1.3 below the marker's position.
            chanceFont.drawScaled(canvas, chanceText, item.position.x
                - 0.9f, item.position.y
                - 1.3f, 1 / 20f);
            // Draw probability text
        }
        canvas.end();
    }

    private void drawFallingRungs() {
        // Effects are drawn in list order, so a later spinner covers an earlier one where they
        // overlap.
        int count = world.effects.size();
        canvas.begin(GameAssets.basicTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[0]);
        for (int i = 0; i < count; i++) {
            SpinningBall effect = world.effects.get(i);
            // A spinner stays hidden until now reaches its startTime.
            if (effect.startTime > world.now || effect.mode != 0) {
                continue;
            }
            // Each spinner turns by its own angle but shares the rung colour set in
            // Config.rungColor.
            canvas.drawRotated(effect.position.x, effect.position.y, effect.bounds.width, effect.bounds.height, effect.angle,
                GameAssets.dotRegions[Config.rungColor]);
        }
        canvas.end();
    }

    private void drawLadder() {
        int count = world.markers.size();
        canvas.begin(GameAssets.basicTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[11]);
        for (int i = 0; i < count; i++) {
            PrizeItem item = world.markers.get(i);
            // This first pass puts gauge region 8 under every rung, 0.2 lower, and for kind 3 also
            // 0.2 to the right, so the colour pass below covers it except along that offset edge.
            if (item.kind == 2) {
                canvas.draw(item.position.x, item.position.y - 0.2f, item.bounds.width, item.bounds.height,
                    GameAssets.gaugeRegions[8]);
            } else if (item.kind == 3) {
                canvas.draw(item.position.x + 0.2f, item.position.y - 0.2f, item.bounds.width,
                    item.bounds.height, GameAssets.gaugeRegions[8]);
            }
        }
        // Both kinds 2 and 3 get the same colour here; they differ only in the offset of the layer
        // beneath.
        for (int i = 0; i < count; i++) {
            PrizeItem item = world.markers.get(i);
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
            PrizeItem item = world.markers.get(i);
            if (item.kind != 0) {
                continue;
            }
            // Kind 0 markers are numbered from their slot, so slot 0 shows "1".
            sequenceText = (item.slot + 1) + "";
            // The text is shifted left by 0.4166667 per character, so a two-digit label such as
            // "12" moves about 0.83 left.
            float sequenceTextWidth = sequenceText.length() * 0.4166667f;
            Font sequenceFont = GameAssets.fontGlyphs[10];
            // Revealed items use the font at their own index, and others use font 10. item.slot
            // must therefore be valid for assigned, fontGlyphs and diamond tables.
            if (world.assigned[item.slot])
                sequenceFont = GameAssets.fontGlyphs[item.slot];
            sequenceFont.drawScaled(canvas, sequenceText, item.position.x - sequenceTextWidth,
                item.position.y + 2, 1 / 12f);
        }
        canvas.end();

        canvas.begin(GameAssets.textSheet3);
        canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[0]);
        for (int i = 0; i < count; i++) {
            PrizeItem item = world.markers.get(i);
            // Kind 1 markers show a word image chosen by their slot, placed 2 below the marker.
            if (item.kind != 1) {
                continue;
            }
            // The word is capped at 5 units wide: a width entry of 480 gives 10, so the scale
            // becomes 0.5 and the height is halved with it.
            float wordIconW = Labels.sheet3Widths[item.slot] / 48;
            float wordIconH = GameAssets.textSize / 48f;
            float wordIconScale = 1;
            if (wordIconW > 5)
                wordIconScale = 5 / wordIconW;

            // With many columns, alternate icons are shifted down a row
            float wordRowOffset = 0;
            // When the current mode has more than 5 balls, odd slots drop 2 further, so slot 3
            // moves down and slot 4 does not.
            if (Config.ballCounts[world.phase] > 5)
                wordRowOffset = (item.slot % 2) * 2;

            canvas.draw(item.position.x, item.position.y - 2 - wordRowOffset, wordIconW
                * wordIconScale, wordIconH * wordIconScale,
                GameAssets.textSheet3Regions[item.slot]);
        }
        canvas.end();
        // Chance labels are drawn last so they sit above the rungs, numbers and words.
        drawRungChances();
    }

    private void drawLadderBalls() {
        // The ball list for the current phase is used, so this routine draws whichever list phase
        // selects.
        int count = world.balls[world.phase].size();
        if (world.awaitingAnswer) {
            canvas.begin(GameAssets.basicTexture);
            canvas.draw(0, 0, 0, 0, GameAssets.dotRegions[0]);
            // Whenever awaitingAnswer is set, currentIndex must be a valid index into the
            // current mode's list.
            Ball currentBall = world.balls[world.phase].get(world.currentIndex);
            // Only the segments of the ball at currentIndex are shown, each coloured by that
            // ball's variant.
            int segmentCount = currentBall.segments.size();
            for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
                Segment segment = currentBall.segments.get(segmentIndex);
                canvas.draw(segment.position.x, segment.position.y, segment.bounds.width, segment.bounds.height,
                    GameAssets.dotRegions[currentBall.variant]);
            }
            canvas.end();
        }
        // Diamonds are drawn after the segments, so they cover segment pieces at the same spot.
        canvas.begin(GameAssets.diamondTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.diamondRegions[0]);
        for (int i = 0; i < count; i++) {
            Ball ball = world.balls[world.phase].get(i);
            // The list index selects the region, so the list may hold no more balls than
            // diamondRegions has entries.
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width / 1.2f, ball.bounds.height
                / 3.6f, GameAssets.diamondRegions[i]);
        }
        canvas.end();
    }

    private void drawLots() {
        // Lots are the balls in list 2, and inactive ones are skipped.
        int count = world.balls[2].size();
        canvas.begin(GameAssets.papersTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            Ball ball = world.balls[2].get(i);
            if (!ball.active) {
                continue;
            }
            // Papers are drawn 1.2 times the ball height, with the ball's variant picking the
            // image.
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width,
                1.2f * ball.bounds.height, GameAssets.papersRegions[ball.variant]);
        }
        canvas.end();

        canvas.begin(GameAssets.redmondTexture);
        // The drop zone is drawn as a square as wide as its circle's diameter, 2 * radius.
        canvas.draw(world.dropZone.center.x, world.dropZone.center.y, world.dropZone.radius * 2, world.dropZone.radius * 2,
            GameAssets.redmondRegion);
        canvas.end();

        if (world.log.size() != 0) {
            canvas.begin(GameAssets.papersTexture);
            // This uses the same placement as the card beside the bar below, but the papers bar is
            // centred at worldWidth/2 + 1.
            canvas.draw(Config.worldWidth / 2f + 1
                - (Labels.sheet2Widths[9] / 28 + 2)
                    * world.paperProgress.x / 2 - 0.5f,
                Config.worldHeight - 6, 2.4f, 2.4f, GameAssets.papersRegions[
                    world.paperVariant]);
            canvas.end();
        }
        // This bar works like the card bar but follows paperProgress.x and is centred at
        // worldWidth / 2 + 1.
        canvas.begin(GameAssets.textSheet2);
        canvas.draw(Config.worldWidth / 2f + 1, Config.worldHeight - 6,
            (Labels.sheet2Widths[9] / 28)
                * world.paperProgress.x, (GameAssets.textSize / 28f),
            GameAssets.textSheet2Regions[9]);
        canvas.end();
    }

    private void drawPinball() {
        // Pinball balls come from list 3, and their colour cycles by list index through 7 regions,
        // so index 9 uses region 2.
        int count = world.balls[3].size();
        canvas.begin(GameAssets.ballsTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            Ball ball = world.balls[3].get(i);
            if (!ball.active || ball.mode != 0) {
                continue;
            }
            canvas.draw(ball.position.x, ball.position.y, ball.bounds.width, ball.bounds.height,
                GameAssets.ballRegions[i % 7]);
        }
        canvas.end();

        // Name labels are drawn only while countActive() is below 9, 2.5 above each active ball,
        // with ball.index choosing both the width entry and the region.
        if (world.countActive() < 9) {
            canvas.begin(GameAssets.textSheet2);
            canvas.draw(0, 0, 0, 0, GameAssets.textSheet2Regions[10]);
            for (int i = 0; i < count; i++) {
                Ball ball = world.balls[3].get(i);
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
        // Pegs and the paddle are drawn after the balls and labels, so they cover them where they
        // overlap.
        drawPegsAndPaddle();
    }

    private void drawPegsAndPaddle() {
        int count = world.pegs.size();
        canvas.begin(GameAssets.pinTexture);
        canvas.draw(0, 0, 0, 0, GameAssets.iconRegionsA[11]);
        for (int i = 0; i < count; i++) {
            // Pegs all share one region; only their positions and bounds differ.
            SimpleSprite marker = world.pegs.get(i);
            canvas.draw(marker.position.x, marker.position.y, marker.bounds.width, marker.bounds.height,
                GameAssets.pinRegion);
        }
        canvas.end();

        canvas.begin(GameAssets.platformTexture);
        // The paddle is drawn last, above the pegs.
        canvas.draw(world.paddle.position.x, world.paddle.position.y, world.paddle.bounds.width, world.paddle.bounds.height,
            GameAssets.platformRegion);
        canvas.end();
    }

    private void drawWheel() {
        int count = world.balls[1].size();
        canvas.begin(GameAssets.wheelTexture);
        // The wheel art is 0.9 wider than the wheel's diameter and turns with rotationAngle.
        canvas.drawRotated(world.wheelCenter.x, world.wheelCenter.y, world.wheelRadius * 2 + 0.9f,
            0.9f + world.wheelRadius * 2, world.rotationAngle, GameAssets.wheelRegion);
        canvas.end();

        canvas.begin(GameAssets.paletteTexture);
        int colorRangeIndex = 0;
        // The face is painted as 180 thin wedges 2 degrees apart, covering 360 degrees. The colour
        // index steps up once the wedge angle passes the current sector's end: with
        // sectorAngles[0] = 90, wedges 0 to 45 (0 to 90 degrees) use colour 0 and wedge 46 (92
        // degrees) uses colour 1. The index moves at most one step per wedge, and % 20 wraps it
        // over the palette.
        for (int i = 0; i < 180; i++) {
            if (i * 2 > world.sectorAngles[colorRangeIndex])
                colorRangeIndex++;
            canvas.drawRotated(world.wheelCenter.x, world.wheelCenter.y, 0.5f, world.wheelRadius * 2, i * 2
                + world.rotationAngle, GameAssets.paletteRegionsB[colorRangeIndex % 20]);
        }
        canvas.end();
        canvas.begin(GameAssets.basicTexture);
        // One divider is drawn at each sector's end angle, and the extra one after the loop marks
        // angle 0, where the first sector begins.
        for (int i = 0; i < count; i++) {
            canvas.drawRotated(world.wheelCenter.x, world.wheelCenter.y, 0.4f, world.wheelRadius * 2, world.sectorAngles[i]
                + world.rotationAngle, GameAssets.tallBarRegions[10]);
        }
        canvas.drawRotated(world.wheelCenter.x, world.wheelCenter.y, 0.4f, world.wheelRadius * 2, world.rotationAngle,
            GameAssets.tallBarRegions[10]);
        canvas.end();

        canvas.begin(GameAssets.ballsTexture);
        // A 2 by 2 ball image covers the hub and turns with the wheel.
        canvas.drawRotated(world.wheelCenter.x, world.wheelCenter.y, 1 * 2, 1 * 2, world.rotationAngle,
            GameAssets.ballRegions[5]);
        canvas.end();

        canvas.begin(GameAssets.numTexture);
        for (int i = 0; i < count; i++) {
            // Sector numbers sit on a circle just inside the wheel rim
            // This is the label's angle, with the wheel's rotation folded in and the sign flipped.
            // sectorWeights[i] * 180 is half the sector, so the label sits mid-sector.
            float rotationDegrees = -1
                    * (world.sectorAngles[i] - world.sectorWeights[i]
                        * 180f + world.rotationAngle);
            // Labels from "10" up are turned 2 more degrees to make room for the second digit.
            if (i > 8)
                rotationDegrees -= 2f;

            // Measuring from 90 degrees puts angle 0 at the top of the wheel: rotationDegrees = 0
            // gives cos = 0 and sin = 1. With -45 it gives 135 degrees, up and to the left.
            double rotationRadians = (90f - rotationDegrees)
                    * Math.PI
                    / 180f;

            // Both offsets use a radius of wheelRadius - 1.5, which keeps the digits inside the
            // rim.
            float digitOrbitX = (float) Math.cos(rotationRadians)
                    * (world.wheelRadius - 1.5f);
            float digitOrbitY = (float) Math.sin(rotationRadians)
                    * (world.wheelRadius - 1.5f);

            // Each digit is also rotated by -rotationDegrees (truncated to an int), so it turns
            // with its sector.
            GameAssets.numberGlyph.drawRotated(canvas, (i + 1) + "", world.wheelCenter.x
                + digitOrbitX, world.wheelCenter.y + digitOrbitY, 1 / 60f, (int)-rotationDegrees,
                true);
        }
        canvas.end();

        canvas.begin(GameAssets.textSheet4);
        // findSector() is called twice, once for the width and once for the region; both calls are
        // meant to give the same sector, so the right-sized word appears.
        canvas.draw(Config.worldWidth / 2f, Config.worldHeight - 7, Labels.sheet4Widths[world.findSector()]
            / 24f,
            GameAssets.textSize / 24f,
            GameAssets.textSheet4Regions[world.findSector()]);
        canvas.end();

        canvas.begin(GameAssets.needleTexture);
        // The needle is drawn at the top of the wheel (centre y plus radius) and turns by
        // needleAngle, apart from the wheel's rotation.
        canvas.drawRotated(world.wheelCenter.x, (world.wheelCenter.y + world.wheelRadius), 1.5f, 3f, world.needleAngle,
            GameAssets.needleRegion);
        canvas.end();
    }

    public void draw() {
        // The camera is applied before any batch, and the background comes before render(), so
        // every game layer is drawn over it.
        camera.draw();
        drawBackground();
        render();
    }

    public void drawBackground() {
        // Config.backgroundIndex selects both the texture and its region, so the two arrays must
        // line up.
        canvas.begin(GameAssets.backTextures[Config.backgroundIndex]);
        // The background is drawn 0.5 larger than the world so its edges leave no gap.
        canvas.draw(camera.position.x, camera.position.y, Config.worldWidth + 0.5f,
            Config.worldHeight + 0.5f, GameAssets.backRegions[Config.backgroundIndex]);
        canvas.end();
    }

    // Draws the current state of the game on screen
    public void render() {
        // The GL handle is fetched on each call, not stored in a field.
        GL10 gl = glHost.getGL();

        // Enable blending (Half transparency, translucency, and other fancy
        // things)
        gl.glEnable(GL10.GL_BLEND);
        // Standard alpha blending: each pixel becomes source times its alpha plus what is already
        // there times one minus that alpha.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Nothing is drawn for any mode unless Config.view is 4. Mode values outside 0 to 5 also
        // draw nothing.
        if (Config.view == 4) {
            // Only phase 5 calls more than one routine: rungs, then falling spinners, then the
            // ladder balls on top.
            if (world.phase == 0) {
                drawLuckyBall();
            } else if (world.phase == 1) {
                drawWheel();
            } else if (world.phase == 2) {
                drawLots();
            } else if (world.phase == 3) {
                drawPinball();
            } else if (world.phase == 4) {
                drawCards();
            } else if (world.phase == 5) {
                drawLadder();
                drawFallingRungs();
                drawLadderBalls();
            }
        }

        // Blending is switched off again so it is not left on after this frame's drawing.
        gl.glDisable(GL10.GL_BLEND);
    }

}
