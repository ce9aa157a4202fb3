/*
 * Splits two files of entries, each ended by a line holding only //, into files named
 * outputFileName_0, outputFileName_1 and so on. Entries are interleaved, one from the smaller file
 * and then ratio from the larger, until one file runs out; the other is then copied on alone.
 * processEntries counts characters written to the current file and returns zero when an entry end
 * passes the target size, which opens the next file.
 */
package uk.ac.ebi.aristotle.util.sptr;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileSplitter 
{
	private int numberOfChunks;
	private String outputFileName;

	/**
	 * Fewer than one chunk is rejected before any file is touched, and then the split runs at
	 * once.
	 */
	public FileSplitter(String firstInputFile, String secondInputFile, String outputFileName, int numberOfChunks) 
	throws Exception
	{
		// Check parameters
		if (numberOfChunks < 1)
			throw new Exception("Number of splits has to be greater than zero!");
		this.outputFileName = outputFileName;
		this.numberOfChunks = numberOfChunks;
		splitFiles(firstInputFile, secondInputFile);
	}


	private void splitFiles(String firstInputFile, String secondInputFile) 
	throws IOException 
	{
		File inputFileA = new File(firstInputFile);
		File inputFileB = new File(secondInputFile);
		
		long fileSizeA = inputFileA.length();
		long fileSizeB = inputFileB.length();
		
		long overallFileSize = fileSizeA + fileSizeB;
		
		// Target characters per file, rounded up. For example, inputs of 1000 and 3000 characters
		// with 3 chunks give ceil(4000 / 3) = 1334.
		long sizeOfEachChunk = Math.round(Math.ceil((double)overallFileSize / numberOfChunks)) ; 
		
		long biggest = Math.max(fileSizeB, fileSizeA);
		long smallest = Math.min(fileSizeB, fileSizeA);
		// The cast binds to the rounded quotient before the multiplication, so sizes of 1000 and
		// 3000 give round(3.0) * 3 = 9 large entries per small one.
		int ratio = (int) Math.round((double)biggest / smallest) * 3;
		
		System.out.println("File size file A    : " + fileSizeA);
		System.out.println("File size file B    : " + fileSizeB);
		System.out.println("File size ratio     : " + ratio);
		System.out.println("File size each chunk: " + sizeOfEachChunk);
		
		BufferedReader readerBig = null;
		BufferedReader readerSmall = null;
		BufferedWriter currentWriter = null;
		try {
		readerBig = new BufferedReader(new FileReader(biggest == fileSizeA ? inputFileA : inputFileB));
		readerSmall = new BufferedReader(new FileReader(biggest == fileSizeA ? inputFileB : inputFileA));
		
		long currentFileSize = 0;
		
		int currentChunk = 0;
		
		// Starting as true gives the first turn to the smaller file.
		boolean lastIsBig = true;
		
		// The first output is opened before any read, so outputFileName_0 exists even when both
		// inputs are empty.
		currentWriter = new BufferedWriter(new FileWriter(new File(outputFileName + "_" + currentChunk)));
		
		while (!(readerSmall == null && readerBig == null))
		{
			// Becomes non-empty once the reader just used is exhausted
			StringBuffer isReadable = new StringBuffer("");
			if (readerSmall != null && readerBig != null)
			{
				if (lastIsBig)
				{
					currentFileSize = processEntries(readerSmall, currentWriter, sizeOfEachChunk, 1, currentFileSize, isReadable);
					lastIsBig = false;
					if (isReadable.length() > 0)
					{
						readerSmall.close();
						readerSmall = null;
					}
				} else {
					currentFileSize = processEntries(readerBig, currentWriter, sizeOfEachChunk, ratio, currentFileSize, isReadable);
					lastIsBig = true;
					if (isReadable.length() > 0)
					{
						readerBig.close();
						readerBig = null;
					}
				}
			} else if (readerSmall == null)
			{
				// With the smaller file done, Integer.MAX_VALUE lets each call run until the chunk
				// fills or this file ends.
				currentFileSize = processEntries(readerBig, currentWriter, sizeOfEachChunk, Integer.MAX_VALUE, currentFileSize, isReadable);
				if (isReadable.length() > 0)
				{
					readerBig.close();
					readerBig = null;
				}
			} else {
				currentFileSize = processEntries(readerSmall, currentWriter, sizeOfEachChunk, Integer.MAX_VALUE, currentFileSize, isReadable);
				if (isReadable.length() > 0)
				{
					readerSmall.close();
					readerSmall = null;
				}
			}
			// Zero from a reader that is not exhausted means the chunk limit was reached at an entry
			// end; a chunk may overrun the target by one entry, so the file count need not equal
			// numberOfChunks.
			if (currentFileSize == 0 && isReadable.length() == 0) 
			{
				currentWriter.close();
				currentWriter = new BufferedWriter(new FileWriter(new File(outputFileName + "_" + ++currentChunk)));
			}
		}
		
		} finally {
			// Nested finally blocks close the writer and both readers even if an earlier close
			// throws.
			try {
				if (currentWriter != null)
					currentWriter.close();
			} finally {
				try {
					if (readerBig != null)
						readerBig.close();
				} finally {
					if (readerSmall != null)
						readerSmall.close();
				}
			}
		}
		
	}
	
	private long processEntries(BufferedReader reader, BufferedWriter writer, long sizeOfEachChunk, int numberOfEntries, long currentFileSize, StringBuffer isReadable)
	throws IOException
	{
		String currentLine;
		long processedEntries = 0;
		while (processedEntries < numberOfEntries)
		{
			currentLine = reader.readLine();
			if (currentLine == null)
			{
				// The caller checks only the length of this buffer. The partial size is returned
				// so that the other reader keeps filling the same file.
				isReadable.append("NO");
				return currentFileSize;
			}
			// The extra one stands for the line end written by newLine.
			int lineLength = currentLine.length() + 1;
			if (currentLine.equals("//"))
			{
				processedEntries++;
				// Exceeding filesize
				if (lineLength + currentFileSize > sizeOfEachChunk) 
				{
					// The terminator is still written so the entry stays whole in this file. Its
					// length is not carried into the next file, whose count restarts at zero.
					writer.write(currentLine);
					writer.newLine();
					return 0;
				}
			}
			currentFileSize = currentFileSize + lineLength;
			writer.write(currentLine);
			writer.newLine();
		}
		return currentFileSize;
	}


	public static void main(String[] args) throws Exception 
	{
    	if (args.length != 4)
    		throw new Exception("three parameters needed. (Input file A, input file B, Output file name, and number of output files)");
    	// The arguments are input A, input B, the output name prefix, and the chunk count;
    	// Integer.valueOf parses the count.
    	String outputFileName = args[2];
    	String numberOfChunks = args[3];
    	String inputA = args[0];
    	String inputB = args[1];
		new FileSplitter(inputA, inputB, outputFileName, Integer.valueOf(numberOfChunks));
	}

}
