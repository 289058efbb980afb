package com.dt.dtprint.utils;

import java.nio.charset.Charset;

/**
 * Every command method sends its bytes to mPort at once and also returns the same array. Sending
 * the returned array again prints the command twice. Bytes reach the port in call order, so a
 * style command affects only text sent after it.
 */
public class PrintManager {
    private USBPort mPort = null;
    //constructor
    public PrintManager(USBPort port) {
        mPort = port;
    }

    //プリント行フィード
    public byte [] printLinefeed() {
        // Three 0x0A bytes, so one call advances three lines. printLine calls this after every
        // line of text.
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x0A; intToByteArray[1] = 0x0A;intToByteArray[2] = 0x0A;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //区切り、１ドットアンダーライン指定
    public byte[ ] underline1DotOn() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x2D;intToByteArray[2] = 0x01;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //区切り、２ドットアンダーライン指定
    public byte[ ] underline2DotOn() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x2D;intToByteArray[2] = 0x02;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //アンダーラインを切る
    public byte[ ] underlineOff() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x2D;intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //制御コマンドのリセット
    public byte[ ] initPrinter() {
        byte [] intToByteArray = new byte [2];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x40;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //強調印刷を指定
    public byte[ ] emphasizedOn() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x45;intToByteArray[2] = 0x0F;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //強調印刷を取り消し
    public byte[ ] emphasizedOff() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x45;intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //２重打ちを指定する
    public byte[ ] doubleStrikeOn() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x47;intToByteArray[2] = 0x0F;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //２重打ちを取り消し
    public byte[ ] doubleStrikeOff() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x47;intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //フォントAの選択
    public byte[ ] selectFontA() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x4D;intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //フォントBの選択
    public byte[ ] selectFontB() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x4D;intToByteArray[2] = 0x01;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //フォントCの選択
    public byte[ ] selectFontC() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x4D;intToByteArray[2] = 0x02;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //縦横と２倍ONにする
    public byte[ ] doubleHeightWidthOn() {
        byte [] intToByteArray = new byte [3];
        // 0x38 includes the 0x10 bit that doubleHeightOn sets. Both off methods send the same 1B
        // 21 00, which clears every flag set through this command, not just one.
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x21;intToByteArray[2] = 0x38;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //縦横と２倍OFFする
    public byte[ ] doubleHeightWidthOff() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x21;intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //縦と２倍ONにする
    public byte[ ] doubleHeightOn() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x21;intToByteArray[2] = 0x10;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //縦と２倍ONにＯＦＦする
    public byte[ ] doubleHeightOff() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x21;intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //左寄せ
    public byte[ ] justificationLeft() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x61;intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //中央揃え
    public byte [ ] justificationCenter() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x61;intToByteArray[2] = 0x01;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //右揃え
    public byte [ ] justificationRight() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x61;intToByteArray[2] = 0x02;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //印刷し、指定行数を送る
    public byte [ ] printAndFeedLines(byte bLines) {
        byte [] intToByteArray = new byte [3];
        // bLines is a signed Java byte and is not range-checked. Counts from 128 to 255 must be
        // cast, e.g. (byte)200 sends 0xC8.
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x64;intToByteArray[2] = bLines;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //フイルドを印印刷し、逆引き
    public byte [ ] printAndReverseFeedLines(byte bLines) {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x65;intToByteArray[2] = bLines;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //引出しのキック
    public byte [ ] drawerKick() {
        // All five bytes are fixed. Callers cannot change the parameters.
        byte [] intToByteArray = new byte [5];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x70;intToByteArray[2] = 0x00;
        intToByteArray[3] = 0x3C; intToByteArray[4] = 0x78;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //色１の選択
    public byte [] selectColor1() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x72; intToByteArray[2] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //色２の選択
    public byte [] selectColor2() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x72; intToByteArray[2] = 0x01;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //選択された文字テーブル
    public byte [] selectCodeTab(byte codeTable) {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x74; intToByteArray[2] = codeTable;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //ホワイト印刷を指定
    public byte [] whitePrintingOn() {
        byte [] intToByteArray = new byte [3];
        // The printer reads only the lowest bit of the parameter; 1 turns reverse printing on.
        intToByteArray[0] = 0x1D; intToByteArray[1] = 0x42; intToByteArray[2] = (byte)0x01;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //ホワイト印刷をオフにする
    public byte [] whitePrintingOff() {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1D; intToByteArray[1] = 0x42; intToByteArray[2] = (byte)0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }
    //プリント用紙を切る
    public byte [] feedPaperCut() {
        byte [] intToByteArray = new byte [4];
        // The trailing 0x00 is the extra parameter byte that the 0x41 form takes.
        // feedPaperCutPartial uses the same layout.
        intToByteArray[0] = 0x1D; intToByteArray[1] = 0x56; intToByteArray[2] = 0x41; intToByteArray[3] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //プリント用紙を部分的に切る
    public byte [] feedPaperCutPartial() {
        byte [] intToByteArray = new byte [4];
        intToByteArray[0] = 0x1D; intToByteArray[1] = 0x56; intToByteArray[2] = 0x42; intToByteArray[3] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }


    //バーコードの高さを設定、パラメーター、単位ドット
    public byte [] barcodeHeight(byte height) {
        byte [] intToByteArray = new byte [3];
        // Height is in dots and passed as a signed byte, so heights above 127 need a cast.
        intToByteArray[0] = 0x1D; intToByteArray[1] = 0x68; intToByteArray[2] = height;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //HRIフォントを設定、バーコード用（Human Readable Interpreter)
    //font-0:A font-1:B
    public byte [] selectFontHri(byte font) {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1D; intToByteArray[1] = 0x66; intToByteArray[2] = font;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //HRI 文章印字位置を設定、バーコード用
    public byte [] selectPositionHri(byte position) {
        byte [] intToByteArray = new byte [3];
        intToByteArray[0] = 0x1D; intToByteArray[1] = 0x48; intToByteArray[2] = position;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //バーコードの印刷、typeにより分別（NUL終端）
    public byte [] printBarCode(byte type, String barCode) {

        int listCount = 0, listCount2 = 0;
        byte[] sourceArray1 = null;
        // getBytes() with no argument uses the platform default charset, unlike printLine, which
        // forces ASCII.
        sourceArray1 = barCode.getBytes();
        byte [] intToByteArray;
        // The size is data plus three header bytes plus the NUL. For "12345" that is 5 + 3 + 1 = 9
        // bytes.
        intToByteArray = new byte [sourceArray1.length + 3+1];
        intToByteArray[listCount++] = 0x1D; intToByteArray[listCount++] = 0x6B;
        intToByteArray[listCount++] = type;
        // Only the trailing 0x00 marks the end of the data, so type must be one that reads
        // NUL-terminated data. A 0x00 inside barCode would end the data early.
        for(listCount2 = 0; listCount2 < sourceArray1.length; listCount2++) {
            intToByteArray[listCount++] = sourceArray1[listCount2];
        }
        // After the loop, listCount points at the last slot, which takes the terminator.
        intToByteArray[listCount] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    //HTブランクを設定する
    public byte [] setHTPosition(byte htpos) {
        // Sets a single tab stop. The 0x00 ends the list of stops.
        byte [] intToByteArray = new byte [4];
        intToByteArray[0] = 0x1B; intToByteArray[1] = 0x44; intToByteArray[2] = htpos;
        intToByteArray[3] = 0x00;
        mPort.AddData2Printer(intToByteArray);
        return intToByteArray;
    }

    public void printLine(String w) {
        // An empty string returns before the feed, so printLine("") prints no blank line; use
        // printLinefeed for that. A null string throws NullPointerException.
        if(w.isEmpty()) {
            return;
        }
        // Characters that ASCII cannot encode are sent as '?'.
        mPort.AddData2Printer(w.getBytes(Charset.forName("ASCII")));
        printLinefeed();
    }
    /**
     * Sends no line feed, so the next text continues on the same line.
     */
    public void printText(String w) {
        if(w.isEmpty()) {
            return;
        }
        mPort.AddData2Printer(w.getBytes(Charset.forName("ASCII")));
    }

    public void print_sample1() {


    }
    public void print_sample() {
        // The reset comes first so that modes left over from earlier jobs do not carry into this
        // receipt.
        initPrinter();
        selectFontA();
        underline1DotOn();
        // Alignment is set before the title is sent, because each style applies only to bytes that
        // follow it.
        justificationCenter();
        printLine(" CUSTOMER RECEIPT ");
        underlineOff();
        justificationLeft();
        // Tab characters in the following lines move the text to this stop.
        setHTPosition((byte) 35 );
        printLine("Order ID \t ORD19000759");
        printLine("Customer Name \t Lenovo");
        printLine("Passenger Name \t ORD19000759");
        printLine("Passenger Name \t Lenovo");
        underlineOff();
        printLinefeed();
        printLine("PickUp \t  City Centre Deira - 8th St - Dubai");
        printLine("DropOff \t Abu Dhabi Sheikh Zayed Mosque Tour From Dubai - Al ittihad Road - ???? ? - ???");
        printLine("Trip Start Time   \t  16:33");
        printLine("Trip End Time \t 16:47");
        printLine("Driver ID  \t 123");
        underlineOff();
        printLine("Total Amount:30.0");
    }
}
